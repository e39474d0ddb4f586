package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.AssessmentList;
import io.aida.plato.cache.ContentLoader;
import io.aida.plato.store.CatalogueStore;

/**
 * Loads the document catalogue of one Documents feature from the "catalogues" published list into
 * a CatalogueStore. observe fetches it from the server; load reads the local copy.
 */
public class CatalogueLoader extends ContentLoader<AssessmentList> {

    public CatalogueLoader(Context context, String token, Level level) {
        super(context, token, level, new CatalogueStore(context, token, level));
    }

    @Override
    protected String getPath() {
        return "catalogues";
    }

    /**
     * Fetches the catalogue and stores it; the callback gets the stored result (same as fetch).
     */
    public void observe(ResultListener<AssessmentList> callback) {
        fetch(callback);
    }

    /**
     * Reads the local copy without a request (same as fetchAll).
     */
    public void load(ResultCallback<AssessmentList> callback) {
        fetchAll(callback);
    }
}
