package io.aida.plato.activities.documents;

import android.view.View;

import com.crashlytics.android.Crashlytics;

import io.aida.plato.utils.ToastUtils;

import java.io.File;

class DocumentDownloadCallback implements com.koushikdutta.async.future.FutureCallback<File> {
    final DocumentItemClickListener clickListener;
    final File target;

    DocumentDownloadCallback(DocumentItemClickListener clickListener, File target) {
        this.clickListener = clickListener;
        this.target = target;
    }

    /**
     * The progress bar is hidden on every outcome. The file is opened only when there is no error
     * and the file exists on disk; any other outcome tells the user and sends any exception to
     * Crashlytics.
     */
    @Override
    public void onCompleted(Exception e, File file) {
        clickListener.holder.adapter.downloading.remove(target.getPath());
        clickListener.holder.progressBar.setVisibility(View.GONE);
        if (e == null && file.exists()) {
            clickListener.holder.openFile(file);
        } else {
            ToastUtils.show(clickListener.holder.adapter.context, "Download failed");
            if (e != null) {
                Crashlytics.logException(e);
            }
        }
    }
}
