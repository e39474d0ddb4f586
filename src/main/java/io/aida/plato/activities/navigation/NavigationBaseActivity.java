/*
 * Base for navigation screens: it keeps the level's current config in session and offers three
 * checks that subclasses call: sending analytics, syncing config and modules, and push
 * registration. onCreate must run first, since it sets loader, syncer and session. A changed
 * config comes back through SyncResultCallback, which may replace session and then lead to
 * reloadContent.
 */
package io.aida.plato.activities.navigation;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import io.aida.plato.AppPrefs;
import io.aida.plato.activities.base.BaseLevelActivity;
import io.aida.plato.assessments.AppConfig;
import io.aida.plato.callbacks.AnalyticsSyncCallback;
import io.aida.plato.components.gcm.RegistrationIntentService;
import io.aida.plato.data.AnalyticsRepository;
import io.aida.plato.data.ConfigStore;
import io.aida.plato.data.ModuleLauncher;

import java.util.Date;

public abstract class NavigationBaseActivity extends BaseLevelActivity {

    protected AppConfig session;
    ConfigStore loader;
    private ModuleLauncher syncer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loader = level.getConfigStore(this);
        syncer = new ModuleLauncher();
        session = loader.getCurrentConfig();
    }

    void syncAnalytics() {
        final long lastSync = AppPrefs.getLastAnalyticsSyncTime(this);
        // Analytics are sent only when enabled and either never synced (0) or last synced more
        // than 60000 ms ago; for example, 45 s after the last send the else branch only logs.
        if (session.getAnalyticsSettings().isEnabled() && (lastSync == 0 || new Date().getTime() - lastSync > 60000)) {
            final AnalyticsRepository repo = new AnalyticsRepository(this, level, new AnalyticsSyncCallback(this, level, ""));
            repo.sendCollected();
        } else {
            Log.d("TTNA", "less than a minute since last analytics sync");
        }
    }

    void syncConfig() {
        final long lastSync = AppPrefs.getLastSyncTime(this);
        // Unlike the analytics check this uses >=, so at exactly 60000 ms a sync runs.
        if (lastSync == 0 || new Date().getTime() - lastSync >= 60000) {
            // The time is stored before the request starts, so calls within the next minute are
            // skipped even if this sync fails.
            AppPrefs.setLastSyncTime(new Date().getTime(), this);
            loader.loadSettings(new SyncResultCallback(this));
            syncer.launchModules(this, level);
        } else {
            Log.d("TTNA", "less than a minute since last sync");
        }
    }

    void registerForPush() {
        /*
        Check the GCM status.
         */
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Until this flag is true, every call starts the registration service again.
        final boolean sentToken = sharedPreferences.getBoolean("sentTokenToServer", false);
        if (!sentToken) {
            // start the service
            final Intent intent = new Intent(this, RegistrationIntentService.class);
            startService(intent);
        }
    }

    abstract protected void reloadContent();
}
