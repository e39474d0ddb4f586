/* Stand-in for the LinkedIn Mobile SDK (com.linkedin.platform, shipped as a library module, not a
 * Maven artifact): receives the outcome of LISessionManager.init. */
package com.linkedin.platform.listeners;

import com.linkedin.platform.errors.LIAuthError;

/** Told whether the member authorised the app. */
public interface AuthListener {

    void onAuthSuccess();

    void onAuthError(LIAuthError error);
}
