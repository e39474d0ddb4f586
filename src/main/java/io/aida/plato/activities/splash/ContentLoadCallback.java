/*
 * Forwards a ContentDownloadTask's outcome to FirstTimeDownloadActivity.proceed with the success
 * flag unchanged.
 */
package io.aida.plato.activities.splash;

import io.aida.plato.data.ResultListener;

class ContentLoadCallback extends ResultListener<Void>  {

    final FirstTimeDownloadActivity activity;

    ContentLoadCallback(FirstTimeDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, Void data) {
        activity.proceed(success);
    }
}
