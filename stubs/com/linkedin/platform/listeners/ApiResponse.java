/* Stand-in for the LinkedIn Mobile SDK (com.linkedin.platform, shipped as a library module, not a
 * Maven artifact): a successful API response. */
package com.linkedin.platform.listeners;

import org.json.JSONException;
import org.json.JSONObject;

/** The status code and JSON body of an API response. */
public class ApiResponse {

    private final int statusCode;
    private final String responseData;

    public ApiResponse(int statusCode, String responseData) {
        this.statusCode = statusCode;
        this.responseData = responseData;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getResponseDataAsString() {
        return responseData;
    }

    /** The body parsed as JSON, or null when it is not a JSON object. */
    public JSONObject getResponseDataAsJson() {
        if (responseData == null) {
            return null;
        }
        try {
            return new JSONObject(responseData);
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return "{\"StatusCode\":" + statusCode + ",\"responseData\":" + responseData + "}";
    }
}
