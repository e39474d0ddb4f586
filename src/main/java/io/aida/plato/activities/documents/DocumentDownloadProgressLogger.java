package io.aida.plato.activities.documents;

import com.d.b.be;

class DocumentDownloadProgressLogger implements be {
    final DocumentItemClickListener clickListener;

    DocumentDownloadProgressLogger(DocumentItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void a(long downloaded, long total) {
        // Prints progress as "downloaded/total" to standard output, for example "512/2048".
        System.out.println(downloaded + "/" + total);
    }
}
