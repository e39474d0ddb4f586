/*
 * Runs when the splash delay ends. Author builds go to the author home when an auth token is saved
 * and to the author login otherwise, then finish the splash themselves. Other builds go through
 * SplashNavigator's download route, which also finishes the splash. Both paths use the default
 * level.
 */
package io.aida.plato.activities.splash;

import android.content.Intent;

import io.aida.plato.AppConfig;
import io.aida.plato.AppPrefs;
import io.aida.plato.Level;
import io.aida.plato.activities.preview.AuthorHomeActivity;
import io.aida.plato.activities.preview.AuthorLoginActivity;
import io.aida.plato.utils.IntentBuilder;

class SplashTimeoutTask implements Runnable {
    final SplashActivity activity;

    SplashTimeoutTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (AppConfig.isAuthor()) {
            Intent intent;
            if(AppPrefs.getAuthToken(activity) != null) {
                intent = new Intent(activity, AuthorHomeActivity.class);
            } else {
                intent = new Intent(activity, AuthorLoginActivity.class);
            }
            Level level = AppConfig.defaultLevel;
            new IntentBuilder(intent).put("level", level).apply();
            activity.startActivity(intent);
            activity.finish();
        } else {
            SplashNavigator.route(SplashNavigator.routeDownload, activity, AppConfig.defaultLevel);
        }
    }
}
