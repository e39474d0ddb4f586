/* Stand-in for the LinkedIn Mobile SDK (com.linkedin.platform, shipped as a library module, not a
 * Maven artifact). No network: the people API ("/v1/people/~" with an optional field selector) is
 * answered in process from the profile of the member set with LISessionManager.setAccount. */
package com.linkedin.platform;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.linkedin.platform.errors.LIApiError;
import com.linkedin.platform.listeners.ApiListener;
import com.linkedin.platform.listeners.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes API calls with the session's token and answers on the main looper. A call without a valid
 * session fails; a call for the signed-in member's profile answers with the fields named in the
 * selector (e.g. "email-address" answered under "emailAddress").
 */
public class APIHelper {

    private static final String PEOPLE_ME_PATH = "/v1/people/~";

    private static volatile APIHelper instance;


    private APIHelper() {
    }

    public static APIHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (APIHelper.class) {
                if (instance == null) {
                    instance = new APIHelper();
                }
            }
        }
        return instance;
    }

    /** GETs {@code url} and tells {@code apiListener} the outcome on the main looper. */
    public void getRequest(final Context context, final String url, final ApiListener apiListener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                answer(context, url, apiListener);
            }
        });
    }

    private void answer(Context context, String url, ApiListener apiListener) {
        LISession session = LISessionManager.getInstance(context).getSession();
        if (!session.isValid()) {
            apiListener.onApiError(new LIApiError("access toke is not set", null));
            return;
        }
        String path = Uri.parse(url).getPath();
        JSONObject profile = LISessionManager.getAccountProfile();
        if (path == null || !path.startsWith(PEOPLE_ME_PATH) || profile == null) {
            apiListener.onApiError(new LIApiError(404, "Resource not found: " + url, null));
            return;
        }
        String rest = path.substring(PEOPLE_ME_PATH.length());
        try {
            JSONObject body;
            if (rest.isEmpty()) {
                body = new JSONObject(profile.toString());
            } else if (rest.startsWith(":(") && rest.endsWith(")")) {
                body = select(profile, rest.substring(2, rest.length() - 1));
            } else {
                apiListener.onApiError(new LIApiError(400, "Bad field selector: " + rest, null));
                return;
            }
            apiListener.onApiSuccess(new ApiResponse(200, body.toString()));
        } catch (JSONException e) {
            apiListener.onApiError(new LIApiError(e.getMessage(), e));
        }
    }

    private static JSONObject select(JSONObject profile, String selector) throws JSONException {
        JSONObject body = new JSONObject();
        for (String field : topLevelFields(selector)) {
            int sub = field.indexOf(':');
            String name = camelCase(sub >= 0 ? field.substring(0, sub) : field);
            if (profile.has(name)) {
                body.put(name, profile.get(name));
            }
        }
        return body;
    }

    private static List<String> topLevelFields(String selector) {
        List<String> fields = new ArrayList<>();
        int depth = 0;
        StringBuilder current = new StringBuilder();
        for (char c : selector.toCharArray()) {
            if (c == '(') {
                depth++;
            } else if (c == ')') {
                depth--;
            }
            if (c == ',' && depth == 0) {
                fields.add(current.toString().trim());
                current.setLength(0);
            } else {
                current.append(c);
            }
        }
        if (current.toString().trim().length() > 0) {
            fields.add(current.toString().trim());
        }
        return fields;
    }

    private static String camelCase(String dashed) {
        StringBuilder name = new StringBuilder();
        boolean upper = false;
        for (char c : dashed.toCharArray()) {
            if (c == '-') {
                upper = true;
            } else {
                name.append(upper ? Character.toUpperCase(c) : c);
                upper = false;
            }
        }
        return name.toString();
    }
}
