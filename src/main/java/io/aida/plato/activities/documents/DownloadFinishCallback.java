/*
 * Completion handler for DocumentDownloadFragment's download. While the view is ready, it hides
 * the progress bar and opens the file only when there was no error and a file came back.
 */
package io.aida.plato.activities.documents;

import android.view.View;

import java.io.File;

class DownloadFinishCallback implements com.koushikdutta.async.future.FutureCallback<File> {
    final DocumentDownloadFragment fragment;

    DownloadFinishCallback(DocumentDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted(Exception e, File file) {
        if(fragment.isViewReady()) {
            fragment.progressBar.setVisibility(View.GONE);
            // On failure the bar is hidden and nothing else is shown.
            if (e == null && file != null) {
                fragment.openPdf(file);
            }
        }
    }
}
