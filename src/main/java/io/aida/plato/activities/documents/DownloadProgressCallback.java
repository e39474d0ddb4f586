package io.aida.plato.activities.documents;

import com.koushikdutta.ion.ProgressCallback;

/**
 * Progress of the document download in DocumentDownloadFragment. The fragment's progress bar is
 * driven by Ion itself; this only reports the byte counts.
 */
class DownloadProgressCallback implements ProgressCallback {
    final DocumentDownloadFragment fragment;

    DownloadProgressCallback(DocumentDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(long downloaded, long total) {
        // Printed as "downloaded/total", for example "512/2048", like the other download screens.
        System.out.println(downloaded + "/" + total);
    }
}
