/*
 * Resolves text keys for a level. It prefers strings from the level's app configuration and falls
 * back to Android string resources with the same name.
 */
package io.aida.plato.activities.base;

import android.content.Context;
import android.content.res.Resources;

import io.aida.plato.Level;
import io.aida.plato.assessments.AppConfig;

import org.json.JSONObject;

public class StringResolver {

    private JsonConfig config;
    private Level level;
    private Context context;

    public StringResolver(Context c, Level l) {
        context = c;
        level = l;
        reloadConfig();
    }


    /**
     * The constructor calls this once; call it again to pick up a changed level configuration.
     */
    public void reloadConfig() {
        AppConfig appConfig = level.createDashboard(context).getAppConfig();
        // With no AppConfig the config is built from an empty JSONObject rather than left null.
        if (appConfig == null) {
            config = new JsonConfig(new JSONObject());
        } else {
            config = appConfig.getJsonConfig();
        }
    }

    /**
     * A non-null configured value wins. Otherwise the key is looked up as a string resource, so
     * "app_name" maps to R.string.app_name. A key found in neither source gives an empty string,
     * never null.
     */
    public String getString(String key) {

        String value = null;
        if (config != null) {
            value = config.getString(key);
            if (value != null) {
                return value;
            }
        }
        String pkgName = context.getPackageName();
        Resources r = context.getResources();
        int id = r.getIdentifier(key, "string", pkgName);
        if (id != 0) {
            value = r.getString(id);
        } else {
            value = "";
        }
        return value;

    }

    /** The same lookup as getString, under the names its callers use. */
    public String get(String key) {
        return getString(key);
    }

    public String localize(String key) {
        return getString(key);
    }

    public String lookup(String key) {
        return getString(key);
    }

    public String translate(String key) {
        return getString(key);
    }
}
