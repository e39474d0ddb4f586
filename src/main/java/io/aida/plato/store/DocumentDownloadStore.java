package io.aida.plato.store;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.DownloadedDocument;
import io.aida.plato.storage.core.StoreJson;
import io.aida.plato.storage.stores.DataStore;

/**
 * Local rows of the documents the user downloaded, one per item id, scoped by user storage key,
 * feature token and level.
 */
public class DocumentDownloadStore extends DataStore<DownloadedDocument> {

    public DocumentDownloadStore(Context context, Level level, String storageKey, String token) {
        super(context, "document_downloads", level, storageKey, token);
    }

    @Override
    public DownloadedDocument create(long rowId, int state, String json) {
        return new DownloadedDocument(StoreJson.toObject(json));
    }
}
