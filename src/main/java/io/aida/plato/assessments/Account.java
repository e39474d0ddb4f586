package io.aida.plato.assessments;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Whoever a request is made for: a signed-in app user (User) or a signed-in author
 * (AuthorSession). Carries the id and the auth token that requests send.
 */
public class Account extends Model {

    public Account(JSONObject json) {
        super(json);
    }

    public String getAuthToken() {
        return stringOrNull(json, "auth_token");
    }

    public String getEmail() {
        return stringOrNull(json, "email");
    }

    /**
     * Marks the account as in use now ("last_active_at", in seconds), before a request is made
     * for it.
     */
    public void refresh() {
        try {
            json.put("last_active_at", System.currentTimeMillis() / 1000L);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Same as refresh.
     */
    public void touch() {
        refresh();
    }
}
