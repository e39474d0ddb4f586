/*
 * Finishes a download started from the download button. It always clears the path from the
 * adapter's in-flight set and hides the progress bar. On success it then saves a record with the
 * document's id, switches the icon to the downloaded bitmap and shows a toast.
 */
package io.aida.plato.activities.documents;

import android.view.View;

import io.aida.plato.assessments.DownloadedDocument;
import io.aida.plato.utils.JsonBuilder;
import io.aida.plato.utils.ToastUtils;

import java.io.File;

class DownloadCompleteCallback implements com.koushikdutta.async.future.FutureCallback<File> {
    final DownloadClickCallback clickCallback;
    final File target;

    DownloadCompleteCallback(
            DownloadClickCallback clickCallback, File target) {
        this.clickCallback = clickCallback;
        this.target = target;
    }

    @Override
    public void onCompleted(Exception e, File file) {
        // Removing the path on every outcome lets a later tap try again; a failed download shows
        // nothing beyond the hidden progress bar.
        this.clickCallback.clickListener.holder.adapter.downloading.remove(target.getPath());
        this.clickCallback.clickListener.holder.progressBar.setVisibility(
                View.GONE);
        // Only a finished download is recorded as downloaded
        if (e == null && file != null && file.exists()) {
            this.clickCallback.clickListener.holder.adapter.fileStore.save(
                    new DownloadedDocument(
                            new JsonBuilder().put("document_id",
                                    this.clickCallback.clickListener.holder.document.getId()).build()));

            this.clickCallback.clickListener.holder.downloadButton.setImageBitmap(
                    this.clickCallback.clickListener.holder.adapter.downloadedBitmap);

            ToastUtils.show(this.clickCallback.clickListener.holder.adapter.context,
                    "Document downloaded!");
        }
    }
}
