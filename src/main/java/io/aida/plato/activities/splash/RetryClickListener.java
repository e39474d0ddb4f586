/*
 * Retry button handler that reruns FirstTimeDownloadActivity.startDownload, which resets the
 * message, progress bar and button itself.
 */
package io.aida.plato.activities.splash;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final FirstTimeDownloadActivity activity;

    RetryClickListener(FirstTimeDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startDownload();
    }
}
