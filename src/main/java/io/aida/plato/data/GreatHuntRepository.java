/*
 * ContentLoader for a feature's hunt data. It supplies the path great_hunts and a GreatHuntStore,
 * and inherits everything else from ContentLoader.
 */
package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.HuntFeature;
import io.aida.plato.cache.ContentLoader;
import io.aida.plato.store.GreatHuntStore;

public class GreatHuntRepository extends ContentLoader<HuntFeature> {

    @Override
    protected String getPath() {
        return "great_hunts";
    }

    public GreatHuntRepository(Context context, String token, Level level) {
        super(context, token, level, new GreatHuntStore(context, token, level));
    }

}
