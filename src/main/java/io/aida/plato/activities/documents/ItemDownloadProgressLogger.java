/*
 * Progress listener for a download started from the download button; each step is printed to
 * standard output as downloaded/total, e.g. 1024/8192.
 */
package io.aida.plato.activities.documents;

import com.koushikdutta.ion.ProgressCallback;

class ItemDownloadProgressLogger implements ProgressCallback {

    final DownloadClickCallback callback;

    ItemDownloadProgressLogger(DownloadClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onProgress(long downloaded, long total) {
        System.out.println(downloaded + "/" + total);
    }
}
