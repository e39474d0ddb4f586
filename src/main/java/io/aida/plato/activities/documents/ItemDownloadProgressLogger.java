package io.aida.plato.activities.documents;

import com.d.b.be;

class ItemDownloadProgressLogger implements be {

    final DownloadClickCallback callback;

    ItemDownloadProgressLogger(DownloadClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a(long downloaded, long total) {
        // Prints progress as "downloaded/total" to standard output, for example "512/2048".
        System.out.println(downloaded + "/" + total);
    }
}
