package io.aida.plato.activities.documents;

import com.d.b.be;

class DocumentProgressLogger implements be {

    final DocumentDownloadFragment owner;

    /**
     * Prints progress as "downloaded/total" to standard output, for example "512/2048".
     */
    DocumentProgressLogger(DocumentDownloadFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(long downloaded, long total) {
        System.out.println(downloaded + "/" + total);
    }
}
