/* Stand-in for the Facebook Android SDK 4.x (com.facebook.android:facebook-core): thrown when the
 * SDK is used before FacebookSdk.sdkInitialize. */
package com.facebook;

/** Reports use of the SDK before {@link FacebookSdk#sdkInitialize}. */
public class FacebookSdkNotInitializedException extends FacebookException {

    public FacebookSdkNotInitializedException(String message) {
        super(message);
    }
}
