/* Stand-in for the LinkedIn Mobile SDK (com.linkedin.platform, shipped as a library module, not a
 * Maven artifact): why an API call failed. */
package com.linkedin.platform.errors;

/** An API error, with the HTTP status the call got (or -1 when it was not made). */
public class LIApiError extends Exception {

    private final int httpStatusCode;

    public LIApiError(String message, Throwable throwable) {
        this(-1, message, throwable);
    }

    public LIApiError(int httpStatusCode, String message, Throwable throwable) {
        super(message, throwable);
        this.httpStatusCode = httpStatusCode;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }
}
