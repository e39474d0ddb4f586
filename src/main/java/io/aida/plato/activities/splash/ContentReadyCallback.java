/*
 * Handles the result of loading a fresh config. On success it starts a ContentDownloadTask for the
 * activity's level and stores it in the activity's downloadTask field; on failure it shows the
 * retry message and button.
 */
package io.aida.plato.activities.splash;

import io.aida.plato.assessments.AppConfig;
import io.aida.plato.data.ResultListener;

class ContentReadyCallback extends ResultListener<AppConfig>{

    final FirstTimeDownloadActivity activity;

    ContentReadyCallback(FirstTimeDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, AppConfig settings) {
        if(success) {
            //download assets from loaded settings
            activity.downloadTask = new ContentDownloadTask(activity, activity.level, new DownloadResultCallback(this));
            activity.downloadTask.execute(0);
        } else {
            //notify user of error and provide retry option
            activity.showError();
        }
    }
}
