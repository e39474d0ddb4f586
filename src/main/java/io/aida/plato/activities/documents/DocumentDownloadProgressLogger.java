/*
 * Progress listener for the download started by a row tap; each step is printed to standard output
 * as downloaded/total, e.g. 2048/10240.
 */
package io.aida.plato.activities.documents;

import com.koushikdutta.ion.ProgressCallback;

class DocumentDownloadProgressLogger implements ProgressCallback {
    final DocumentItemClickListener clickListener;

    DocumentDownloadProgressLogger(DocumentItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onProgress(long downloaded, long total) {
        System.out.println(downloaded + "/" + total);
    }
}
