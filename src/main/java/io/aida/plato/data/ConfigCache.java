package io.aida.plato.data;

import android.content.Context;
import android.content.SharedPreferences;

import io.aida.plato.AppConfig;
import io.aida.plato.AppPrefs;
import io.aida.plato.assessments.Account;
import io.aida.plato.assessments.AuthorData;
import io.aida.plato.assessments.AuthorSession;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.util.RequestBuilder;
import io.aida.plato.utils.JsonUtils;

import org.json.JSONObject;

/**
 * The author side of the app: signs an author in (email + PIN), keeps the signed-in author's
 * session, and loads the organisation configs the author may open. The author's auth token also
 * goes to AppPrefs, where the splash screen looks for it. Server paths, under the platform of
 * AppConfig.defaultLevel ({baseUrl}/platforms/{P}):
 * <ul>
 * <li>POST authors/email_auth.json (email, pin, device_id) returns the author: id, name, email,
 * auth_token;</li>
 * <li>GET authors/{author_id}/organisations.json returns a JSON array of organisation configs
 * (each with "organisation", "domain_id", "organisation_key", "status", "status_color", ...).</li>
 * </ul>
 */
public class ConfigCache {

    static final String PREFS_NAME = "plato_author";
    static final String KEY_SESSION = "author_session";

    private final Context context;

    public ConfigCache(Context context) {
        this.context = context;
    }

    private SharedPreferences prefs() {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private String getPlatformUrl(String path) {
        return AppConfig.baseUrl + "/platforms/" + AppConfig.defaultLevel.getPlatformId() + "/" + path;
    }

    /**
     * The signed-in author, or null when no author is signed in.
     */
    public AuthorSession getAccount() {
        String session = prefs().getString(KEY_SESSION, null);
        return session == null ? null : new AuthorSession(JsonUtils.parse(session));
    }

    void saveSession(AuthorSession session) {
        prefs().edit().putString(KEY_SESSION, session.toString()).apply();
        AppPrefs.setAuthToken(context, session.getAuthToken());
    }

    public void login(String email, String pin, ResultListener<AuthorSession> callback) {
        RequestBuilder.with(context.getApplicationContext())
                .a(getPlatformUrl("authors/email_auth.json"))
                .setBodyParameter("email", email)
                .setBodyParameter("pin", pin)
                .setBodyParameter("device_id", AppPrefs.getDeviceId(context))
                .asString()
                .withResponse()
                .setCallback(new LoginResultCallback(this, callback));
    }

    /**
     * Fails with (false, null) when no author is signed in.
     */
    public void loadAuthorData(ResultListener<AuthorData> callback) {
        Account account = getAccount();
        if (account == null) {
            callback.onResult(false, null);
            return;
        }
        RequestBuilder.with(context.getApplicationContext(), account)
                .b(getPlatformUrl("authors/" + account.getId() + "/organisations.json"))
                .asString()
                .withResponse()
                .setCallback(new AuthorDataResultCallback(callback));
    }

    /**
     * Stores the author from the login reply before the caller is told.
     */
    static class LoginResultCallback extends ApiCallback {
        final ConfigCache owner;
        final ResultListener<AuthorSession> callback;

        LoginResultCallback(ConfigCache owner, ResultListener<AuthorSession> callback) {
            this.owner = owner;
            this.callback = callback;
        }

        @Override
        protected void onSuccess(String body) {
            JSONObject json = JsonUtils.parse(body);
            AuthorSession session = new AuthorSession(json);
            if (session.getAuthToken() == null) {
                callback.onResult(false, null);
                return;
            }
            owner.saveSession(session);
            callback.onResult(true, session);
        }

        @Override
        protected void onFailure() {
            callback.onResult(false, null);
        }
    }

    static class AuthorDataResultCallback extends ApiCallback {
        final ResultListener<AuthorData> callback;

        AuthorDataResultCallback(ResultListener<AuthorData> callback) {
            this.callback = callback;
        }

        @Override
        protected void onSuccess(String body) {
            callback.onResult(true, new AuthorData(JsonUtils.parseArray(body)));
        }

        @Override
        protected void onFailure() {
            callback.onResult(false, null);
        }
    }
}
