/*
 * Runs after SaveProfileCallback's delay following a successful save outside post-login mode, and
 * presses back on the fragment's activity.
 */
package io.aida.plato.activities.profile;

import com.crashlytics.android.Crashlytics;

class BackPressRunnable implements Runnable {
    final SaveProfileCallback callback;
    BackPressRunnable(SaveProfileCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // If the fragment has no activity by the time this runs, nothing happens.
        if (callback.fragment.getActivity() != null) {
            try {
                callback.fragment.getActivity().onBackPressed();
            } catch (IllegalStateException e) {
                Crashlytics.logException(e);
            }
        }
    }
}
