/*
 * Runs after SaveProfileCallback's delay following a successful post-login save. It clears the
 * restart-pending flag, routes to the login route of SplashNavigator for the fragment's level, and
 * finishes the current activity.
 */
package io.aida.plato.activities.profile;

import com.crashlytics.android.Crashlytics;

import io.aida.plato.AppPrefs;
import io.aida.plato.activities.splash.SplashNavigator;

class RestartAppRunnable implements Runnable {
    final SaveProfileCallback callback;
    RestartAppRunnable(SaveProfileCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Skipped when the fragment no longer has an activity. An IllegalStateException from these
        // steps is logged, not thrown.
        if (callback.fragment.getActivity() != null) {
            try {
                AppPrefs.setRestartPending(callback.fragment.getActivity(), false);
                SplashNavigator.route(SplashNavigator.routeLogin, callback.fragment.getActivity(), callback.fragment.level);
                callback.fragment.getActivity().finish();
            } catch (IllegalStateException e) {
                Crashlytics.logException(e);
            }
        }
    }
}
