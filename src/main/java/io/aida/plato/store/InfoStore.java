package io.aida.plato.store;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.FeatureDetailWrapper;
import io.aida.plato.storage.stores.ContentStore;

/**
 * Local copy of the info page of one Info feature (the "infos" published list), keyed by feature
 * token and level.
 */
public class InfoStore extends ContentStore<FeatureDetailWrapper> {

    public InfoStore(Context context, String token, Level level) {
        super(context, "infos", level, token);
    }

    @Override
    public FeatureDetailWrapper parse(String response) {
        return new FeatureDetailWrapper(toArray(response));
    }
}
