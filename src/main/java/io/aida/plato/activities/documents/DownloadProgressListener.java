package io.aida.plato.activities.documents;

import com.d.b.be;

class DownloadProgressListener implements be {
    final DocumentFragment fragment;

    DownloadProgressListener(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(long downloaded, long total) {
        // Progress is only printed to standard output as "downloaded/total", for example
        // "512/2048".
        System.out.println(downloaded + "/" + total);
    }
}
