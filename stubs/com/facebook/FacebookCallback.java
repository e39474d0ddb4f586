/* Stand-in for the Facebook Android SDK 4.x (com.facebook.android:facebook-core): the callback
 * that receives the outcome of an SDK operation such as a login. */
package com.facebook;

/**
 * Receives exactly one of success, cancel or error for an operation.
 *
 * @param <RESULT> the success value, e.g. {@link com.facebook.login.LoginResult}
 */
public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
