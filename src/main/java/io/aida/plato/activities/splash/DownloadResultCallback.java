/*
 * Reports the end of a download started by ContentReadyCallback by calling proceed on the parent's
 * activity with the success flag.
 */
package io.aida.plato.activities.splash;

import io.aida.plato.data.ResultListener;

class DownloadResultCallback extends ResultListener<Void> {

    final ContentReadyCallback parent;

    DownloadResultCallback(ContentReadyCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean success, Void settings) {
        parent.activity.proceed(success);
    }
}
