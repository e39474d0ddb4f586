/*
 * ModelLoader for the download records of documents, backed by a DocumentDownloadStore keyed by
 * the app's store key and the feature token.
 */
package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.AppPrefs;
import io.aida.plato.Level;
import io.aida.plato.assessments.DownloadedDocument;
import io.aida.plato.cache.ModelLoader;
import io.aida.plato.store.DocumentDownloadStore;

public class DocumentDownloadRepository extends ModelLoader<DownloadedDocument> {

    public DocumentDownloadRepository(Context context, String token, Level level) {
        super(context, token, level, new DocumentDownloadStore(context, level, AppPrefs.getStoreKey(context), token));
    }

    @Override
    public String buildUrl(String token) {
        // this.token is the feature token and the argument is the document id; for example, id 7
        // gives the feature URL for /documents/7/downloads.
        return level.getFeatureJsonUrl(this.token, String.format("/documents/%s/downloads", token));
    }

    /**
     * The download record of this document id, or null when it was not downloaded.
     */
    public DownloadedDocument findDownloaded(String documentId) {
        return findModel(documentId);
    }
}
