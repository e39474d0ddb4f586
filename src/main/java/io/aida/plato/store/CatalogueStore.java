package io.aida.plato.store;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.AssessmentList;
import io.aida.plato.storage.stores.ContentStore;

/**
 * Local copy of the document catalogue of one Documents feature (the "catalogues" published
 * list, whose single entry holds the documents), keyed by feature token and level.
 */
public class CatalogueStore extends ContentStore<AssessmentList> {

    public CatalogueStore(Context context, String token, Level level) {
        super(context, "catalogues", level, token);
    }

    @Override
    public AssessmentList parse(String response) {
        return new AssessmentList(toArray(response));
    }
}
