/* Stand-in for the Facebook Android SDK 4.x (com.facebook.android:facebook-core): a Graph API
 * request. There is no network: the one request the app makes, the "me" profile, is answered in
 * process from the profile that a caller (a test) set with setMeProfile for the signed-in account. */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * A request for a Graph path made with an access token. {@link #executeAsync()} answers on the main
 * looper. A "me" request succeeds when its token is the current token and a profile has been set;
 * the answer holds the profile's fields named in the "fields" parameter (all of them when the
 * parameter is absent), and always "id".
 */
public class GraphRequest {

    /** Receives the JSON object of a request made with {@link #newMeRequest}. */
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    /** Receives the whole response of a request. */
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private static final String ME = "me";
    private static final String FIELDS_PARAM = "fields";

    private static volatile JSONObject meProfile;

    private final AccessToken accessToken;
    private final String graphPath;
    private final Callback callback;
    private Bundle parameters = new Bundle();

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.callback = callback;
        if (parameters != null) {
            this.parameters = new Bundle(parameters);
        }
    }

    /**
     * Sets the Graph profile ("me") of the signed-in Facebook account; null removes it. This is
     * where a test puts the account that the app then reads.
     */
    public static void setMeProfile(JSONObject profile) {
        meProfile = profile;
    }

    /** A request for the profile of the token's user. */
    public static GraphRequest newMeRequest(AccessToken accessToken, final GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, ME, null, new Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                if (callback != null) {
                    callback.onCompleted(response.getJSONObject(), response);
                }
            }
        });
    }

    public final AccessToken getAccessToken() {
        return accessToken;
    }

    public final String getGraphPath() {
        return graphPath;
    }

    public final Bundle getParameters() {
        return parameters;
    }

    public final void setParameters(Bundle parameters) {
        this.parameters = parameters != null ? parameters : new Bundle();
    }

    /** Answers the request and hands the response to the callback on the main looper. */
    public final void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                GraphResponse response = executeAndWait();
                if (callback != null) {
                    callback.onCompleted(response);
                }
            }
        });
    }

    /** Answers the request in the calling thread. */
    public final GraphResponse executeAndWait() {
        AccessToken current = AccessToken.getCurrentAccessToken();
        if (accessToken == null || current == null || !accessToken.getToken().equals(current.getToken())) {
            return error(190, "OAuthException", "Error validating access token: the session is invalid.");
        }
        if (!ME.equals(graphPath)) {
            return error(803, "OAuthException", "Unknown path components: /" + graphPath);
        }
        JSONObject profile = meProfile;
        if (profile == null) {
            return error(100, "GraphMethodException", "No profile for the signed-in account.");
        }
        try {
            return new GraphResponse(this, selectFields(profile), null);
        } catch (JSONException e) {
            return error(1, "JSONException", e.getMessage());
        }
    }

    private JSONObject selectFields(JSONObject profile) throws JSONException {
        String fields = parameters.getString(FIELDS_PARAM);
        if (fields == null || fields.trim().isEmpty()) {
            return new JSONObject(profile.toString());
        }
        JSONObject answer = new JSONObject();
        if (profile.has("id")) {
            answer.put("id", profile.get("id"));
        }
        for (String field : fields.split(",")) {
            String name = field.trim();
            if (!name.isEmpty() && profile.has(name)) {
                answer.put(name, profile.get(name));
            }
        }
        return answer;
    }

    private GraphResponse error(int code, String type, String message) {
        return new GraphResponse(this, null, new FacebookRequestError(code, type, message));
    }

    @Override
    public String toString() {
        StringBuilder keys = new StringBuilder();
        Iterator<String> iterator = parameters.keySet().iterator();
        while (iterator.hasNext()) {
            keys.append(iterator.next());
            if (iterator.hasNext()) {
                keys.append(',');
            }
        }
        return "{Request:  accessToken: " + (accessToken == null ? "null" : accessToken)
                + ", graphPath: " + graphPath + ", parameters: [" + keys + "]}";
    }
}
