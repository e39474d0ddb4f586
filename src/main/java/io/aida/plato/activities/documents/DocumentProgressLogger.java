/*
 * Progress listener that prints each step of a download to standard output as downloaded/total,
 * e.g. 512/4096; the owning fragment is only stored.
 */
package io.aida.plato.activities.documents;

import com.koushikdutta.ion.ProgressCallback;

class DocumentProgressLogger implements ProgressCallback {

    final DocumentDownloadFragment owner;

    DocumentProgressLogger(DocumentDownloadFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(long downloaded, long total) {
        System.out.println(downloaded + "/" + total);
    }
}
