/*
 * Downloads a document to the level's document directory, records it in the adapter's repository
 * and switches the row's icon to the downloaded one. It does nothing when a record already exists
 * or when the same path is already downloading. A file already on disk is recorded without a
 * request; otherwise an Ion download is started and DownloadCompleteCallback records its result.
 */
package io.aida.plato.activities.documents;

import android.view.View;

import io.aida.plato.assessments.DownloadedDocument;
import io.aida.plato.utils.Action;
import io.aida.plato.utils.FileUtils;
import io.aida.plato.utils.JsonBuilder;
import io.aida.plato.util.RequestBuilder;
import io.aida.plato.utils.ToastUtils;

import java.io.File;
import java.io.IOException;

class DownloadClickCallback implements Action {

    final DownloadButtonClickListener clickListener;

    DownloadClickCallback(DownloadButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        DownloadedDocument downloadedDownload =
                this.clickListener.holder.adapter.fileStore.findDownloaded(
                        this.clickListener.holder.document.getId());

        // A saved record for the document's id means it was handled before, so the tap ends here.
        if (downloadedDownload == null) {

            File file;
            try {
                file = new File(FileUtils.getDocumentDirectory(
                        this.clickListener.holder.adapter.context,
                        this.clickListener.holder.adapter.level),
                        this.clickListener.holder.document.getFileName());
            } catch (IOException e) {
                ToastUtils.show(this.clickListener.holder.adapter.context,
                        "Unable to allocate space for file");
                return;
            }
            if (this.clickListener.holder.adapter.downloading.contains(file.getPath())) {
                return;
            }
            // A file can be on disk without a record, for example after a row tap downloaded and
            // opened it. In that case it is only recorded, as {"document_id": id}, and no request
            // is made.
            if (file.exists()) {
                this.clickListener.holder.adapter.fileStore.save(
                        new DownloadedDocument(new JsonBuilder().put(
                                "document_id",
                                this.clickListener.holder.document.getId()).build()));
                this.clickListener.holder.downloadButton.setImageBitmap(
                        this.clickListener.holder.adapter.downloadedBitmap);
                ToastUtils.show(this.clickListener.holder.adapter.context,
                        "Document downloaded!");
            } else {
                this.clickListener.holder.progressBar.setVisibility(View.VISIBLE);
                // The path is marked before the request starts, so a tap that arrives during the
                // download finds it in the shared set and returns.
                this.clickListener.holder.adapter.downloading.add(file.getPath());
                ((com.koushikdutta.ion.builder.Builders.Any.B) RequestBuilder.with(this.clickListener.holder.adapter.context)
                        .a(this.clickListener.holder.document.getUrl())
                        .progressBar(this.clickListener.holder.progressBar)
                        .progress(new ItemDownloadProgressLogger(this)))
                        .write(file)
                        .setCallback(new DownloadCompleteCallback(this, file));
            }
        }
    }
}
