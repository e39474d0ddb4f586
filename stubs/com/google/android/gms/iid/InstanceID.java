/* Stand-in for Google Play services' Instance ID (com.google.android.gms:play-services-gcm /
 * play-services-iid, not served on Maven Central, and it needs Google's servers): an installation
 * gets one instance id, kept in the app's private preferences, and a push token per sender and
 * scope made from it, as the real service would hand out. */
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.IOException;
import java.util.UUID;

/**
 * The instance id of this app installation and the push tokens issued for it.
 */
public class InstanceID {

    private static final String PREFERENCES = "com.google.android.gms.iid.InstanceID";
    private static final String KEY_ID = "instance_id";
    private static final String KEY_TOKEN = "token|";

    private final SharedPreferences preferences;

    private InstanceID(Context context) {
        this.preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context);
    }

    /** This installation's instance id, made on first use. */
    public synchronized String getId() {
        String id = preferences.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 11);
            preferences.edit().putString(KEY_ID, id).commit();
        }
        return id;
    }

    /**
     * The token that lets authorizedEntity (a sender id) send to this installation in scope ("GCM"
     * for push messages): the same one on every call until the instance id is deleted.
     */
    public synchronized String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        if (authorizedEntity == null || authorizedEntity.isEmpty() || scope == null || scope.isEmpty()) {
            throw new IOException("INVALID_PARAMETERS");
        }
        String key = KEY_TOKEN + authorizedEntity + "|" + scope;
        String token = preferences.getString(key, null);
        if (token == null) {
            token = getId() + ":" + UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(key, token).commit();
        }
        return token;
    }
}
