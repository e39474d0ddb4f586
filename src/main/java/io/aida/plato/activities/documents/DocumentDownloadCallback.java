package io.aida.plato.activities.documents;

import android.view.View;

import com.crashlytics.android.Crashlytics;

import java.io.File;

class DocumentDownloadCallback implements com.koushikdutta.async.future.FutureCallback<File> {
    final DocumentItemClickListener clickListener;

    DocumentDownloadCallback(DocumentItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The file is opened only when there is no error and the file exists on disk. Any other
     * outcome is sent to Crashlytics.
     */
    @Override
    public void onCompleted(Exception e, File file) {
        if (e == null && file.exists()) {
            clickListener.holder.progressBar.setVisibility(View.GONE);
            clickListener.holder.openFile(file);
        } else {
            Crashlytics.logException(e);
        }
    }
}
