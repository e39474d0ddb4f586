/*
 * Handles the end of a content download by asking the owning activity to reload its content. If
 * reloading throws, it logs the exception and replaces the screen with a fresh navigation activity
 * for the same level.
 */
package io.aida.plato.activities.navigation;

import android.content.Intent;

import com.crashlytics.android.Crashlytics;

import io.aida.plato.AppConfig;
import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.IntentBuilder;

class ContentLoadCallback extends ResultListener<Void> {

    final SyncResultCallback parent;

    ContentLoadCallback(final SyncResultCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean success, Void result) {
        // The success flag is not checked, so a reload is attempted after every download result,
        // failed or not.
        try {
            parent.activity.reloadContent();
        } catch (Exception e) {
            Crashlytics.logException(e);
            final Intent startNav = new Intent(parent.activity, AppConfig.getNavigationActivity(parent.activity, parent.activity.level));
            new IntentBuilder(startNav).put("level", parent.activity.level).apply();

            parent.activity.startActivity(startNav);
            parent.activity.finish();
        }
    }

}
