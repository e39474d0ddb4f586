/*
 * Ion progress callback for DocumentFragment downloads that prints downloaded and total bytes to
 * standard output, for example 2048/10240.
 */
package io.aida.plato.activities.documents;

import com.koushikdutta.ion.ProgressCallback;

class DownloadProgressListener implements ProgressCallback {
    final DocumentFragment fragment;

    DownloadProgressListener(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(long downloaded, long total) {
        System.out.println(downloaded + "/" + total);
    }
}
