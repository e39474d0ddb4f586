/* Stand-in for the Facebook Android SDK 4.x (com.facebook.android:facebook-core): the answer to a
 * Graph request, made in process by the GraphRequest stand-in. */
package com.facebook;

import org.json.JSONObject;

/** Either a JSON object (success) or a {@link FacebookRequestError}. */
public class GraphResponse {

    private final GraphRequest request;
    private final JSONObject graphObject;
    private final FacebookRequestError error;

    GraphResponse(GraphRequest request, JSONObject graphObject, FacebookRequestError error) {
        this.request = request;
        this.graphObject = graphObject;
        this.error = error;
    }

    /** The request this answers. */
    public final GraphRequest getRequest() {
        return request;
    }

    /** The returned object, or null on error. */
    public final JSONObject getJSONObject() {
        return graphObject;
    }

    /** The error, or null on success. */
    public final FacebookRequestError getError() {
        return error;
    }

    @Override
    public String toString() {
        return "{Response:  responseCode: " + (error == null ? 200 : 400) + ", graphObject: "
                + graphObject + ", error: " + error + "}";
    }
}
