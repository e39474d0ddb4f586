package io.aida.plato;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The app's SharedPreferences: the signed-in user id, the author's auth token, the device id,
 * the chosen language, the author publish mode, the last sync times and the login flags. Every
 * method reads or writes the preferences of the application context, so any Context will do.
 */
public class AppPrefs {

    static final String PREFS_NAME = "plato_prefs";

    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_AUTH_TOKEN = "auth_token";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_LANGUAGE_CODE = "language_code";
    private static final String KEY_PUBLISH_MODE = "publish_mode";
    private static final String KEY_LOGGED_IN = "logged_in";
    private static final String KEY_POST_LOGIN = "post_login";
    private static final String KEY_PROFILE_COMPLETE = "profile_complete";
    private static final String KEY_RESTART_PENDING = "restart_pending";
    private static final String KEY_ACCESS_CODE = "access_code";
    private static final String KEY_LAST_SYNC = "last_sync_time";
    private static final String KEY_LAST_ANALYTICS_SYNC = "last_analytics_sync_time";

    private AppPrefs() {
    }

    /**
     * Called once from Plato.onCreate: gives the installation its device id, so every later
     * request sends the same one.
     */
    public static void init(Context context) {
        getDeviceId(context);
    }

    static SharedPreferences prefs(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        editor.apply();
    }

    private static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * A random id made on first use and kept for the life of the installation. Sent as
     * "device_id" with logins, answers, analytics and the other uploads.
     */
    public static synchronized String getDeviceId(Context context) {
        String deviceId = prefs(context).getString(KEY_DEVICE_ID, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            putString(context, KEY_DEVICE_ID, deviceId);
        }
        return deviceId;
    }

    /**
     * The id of the signed-in user, or null for a guest.
     */
    public static String getUserId(Context context) {
        return prefs(context).getString(KEY_USER_ID, null);
    }

    public static String getCurrentUserId(Context context) {
        return getUserId(context);
    }

    public static void setUserId(Context context, String userId) {
        putString(context, KEY_USER_ID, userId);
    }

    /**
     * The app user's session is its user id; null signs the user out of this device.
     */
    public static void setSession(Context context, String userId) {
        setUserId(context, userId);
    }

    /**
     * Whether the signed-in user's profile is complete; null forgets it.
     */
    public static void setProfile(Context context, Boolean complete) {
        if (complete == null) {
            prefs(context).edit().remove(KEY_PROFILE_COMPLETE).apply();
        } else {
            putBoolean(context, KEY_PROFILE_COMPLETE, complete);
        }
    }

    public static boolean isProfileComplete(Context context) {
        return prefs(context).getBoolean(KEY_PROFILE_COMPLETE, false);
    }

    /**
     * The author's auth token, stored by the author login (ConfigCache); null when signed out.
     */
    public static String getAuthToken(Context context) {
        return prefs(context).getString(KEY_AUTH_TOKEN, null);
    }

    public static void setAuthToken(Context context, String authToken) {
        putString(context, KEY_AUTH_TOKEN, authToken);
    }

    /**
     * Key that keeps the local stores of different users apart: the signed-in user's id, or an
     * empty key for a guest.
     */
    public static String getStoreKey(Context context) {
        String userId = getUserId(context);
        return userId == null ? "" : userId;
    }

    public static String getStorageKey(Context context) {
        return getStoreKey(context);
    }

    public static String getPreferences(Context context) {
        return getStoreKey(context);
    }

    /**
     * Set by a login; a logout clears the user id, which also ends the login.
     */
    public static boolean isLoggedIn(Context context) {
        return prefs(context).getBoolean(KEY_LOGGED_IN, false) && getUserId(context) != null;
    }

    public static void setLoggedIn(Context context, boolean loggedIn) {
        putBoolean(context, KEY_LOGGED_IN, loggedIn);
    }

    /**
     * Set when the profile editor is opened right after a login.
     */
    public static void setPostLogin(Context context, boolean postLogin) {
        putBoolean(context, KEY_POST_LOGIN, postLogin);
    }

    /**
     * Set while a language change waits for the app to restart.
     */
    public static void setRestartPending(Context context, boolean restartPending) {
        putBoolean(context, KEY_RESTART_PENDING, restartPending);
    }

    /**
     * The chosen language code (e.g. "en"), or null when none was chosen.
     */
    public static String getLanguageCode(Context context) {
        return prefs(context).getString(KEY_LANGUAGE_CODE, null);
    }

    public static String getLanguage(Context context) {
        return getLanguageCode(context);
    }

    public static void setLanguageCode(Context context, String languageCode) {
        putString(context, KEY_LANGUAGE_CODE, languageCode);
    }

    /**
     * The access code the user entered for the event, or null.
     */
    public static String getAccessCode(Context context) {
        return prefs(context).getString(KEY_ACCESS_CODE, null);
    }

    /**
     * Author preview mode: true shows only published content, false shows the drafts.
     */
    public static boolean isPublishMode(Context context) {
        return prefs(context).getBoolean(KEY_PUBLISH_MODE, false);
    }

    public static boolean isPublishedOnly(Context context) {
        return isPublishMode(context);
    }

    public static void enablePublishMode(Context context) {
        putBoolean(context, KEY_PUBLISH_MODE, true);
    }

    public static void disablePublishMode(Context context) {
        putBoolean(context, KEY_PUBLISH_MODE, false);
    }

    public static void enableDraftMode(Context context) {
        disablePublishMode(context);
    }

    /**
     * Time of the last config sync in ms, 0 when never synced.
     */
    public static long getLastSyncTime(Context context) {
        return prefs(context).getLong(KEY_LAST_SYNC, 0);
    }

    public static void setLastSyncTime(long time, Context context) {
        prefs(context).edit().putLong(KEY_LAST_SYNC, time).apply();
    }

    /**
     * Time of the last analytics upload in ms, 0 when never uploaded.
     */
    public static long getLastAnalyticsSyncTime(Context context) {
        return prefs(context).getLong(KEY_LAST_ANALYTICS_SYNC, 0);
    }

    public static void setLastAnalyticsSyncTime(long time, Context context) {
        prefs(context).edit().putLong(KEY_LAST_ANALYTICS_SYNC, time).apply();
    }
}
