/*
 * ContentLoader for a feature's info pages. It supplies the path infos and an InfoStore, and
 * inherits everything else from ContentLoader.
 */
package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.FeatureDetailWrapper;
import io.aida.plato.cache.ContentLoader;
import io.aida.plato.store.InfoStore;

public class InfoRepository extends ContentLoader<FeatureDetailWrapper> {


    @Override
    protected String getPath() {
        return "infos";
    }

    public InfoRepository(Context context, String token, Level level) {
        super(context, token, level, new InfoStore(context, token, level));
    }

}
