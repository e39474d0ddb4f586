/*
 * Sets a document row's download icon from the stored download record: the downloaded bitmap when
 * the repository has an entry for the document's id, the plain download bitmap otherwise.
 */
package io.aida.plato.activities.documents;

import io.aida.plato.assessments.DocumentSource;
import io.aida.plato.assessments.DownloadedDocument;
import io.aida.plato.utils.Action;

class CoverImageUpdater implements Action {

    final DocumentViewHolder holder;
    final DocumentSource document;

    CoverImageUpdater(DocumentViewHolder holder,
                      DocumentSource document) {
        this.holder = holder;
        this.document = document;
    }

    @Override
    public void run() {
        // Both bitmaps belong to the adapter, so every row shares the same two tinted images.
        DownloadedDocument downloadedDownload = this.holder.adapter.fileStore.findDownloaded(this.document.getId());
        if (downloadedDownload != null) {
            this.holder.downloadButton.setImageBitmap(this.holder.adapter.downloadedBitmap);
        } else {
            this.holder.downloadButton.setImageBitmap(this.holder.adapter.downloadBitmap);
        }
    }
}
