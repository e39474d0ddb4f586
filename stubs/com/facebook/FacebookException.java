/* Stand-in for the Facebook Android SDK 4.x (com.facebook.android:facebook-core): the SDK's
 * unchecked exception type. */
package com.facebook;

/** An error reported by the SDK. */
public class FacebookException extends RuntimeException {

    public FacebookException() {
        super();
    }

    public FacebookException(String message) {
        super(message);
    }

    public FacebookException(String message, Throwable throwable) {
        super(message, throwable);
    }

    public FacebookException(Throwable throwable) {
        super(throwable);
    }
}
