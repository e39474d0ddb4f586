/* Stand-in for the LinkedIn Mobile SDK (com.linkedin.platform, shipped as a library module, not a
 * Maven artifact): receives the outcome of an APIHelper call. */
package com.linkedin.platform.listeners;

import com.linkedin.platform.errors.LIApiError;

/** Told the response of an API call, or why it failed. */
public interface ApiListener {

    void onApiSuccess(ApiResponse apiResponse);

    void onApiError(LIApiError error);
}
