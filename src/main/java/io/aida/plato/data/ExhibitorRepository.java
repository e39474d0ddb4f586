/*
 * ContentLoader for a feature's exhibitors. It supplies the path exhibitors and an ExhibitorStore,
 * and inherits everything else from ContentLoader.
 */
package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.ExhibitorList;
import io.aida.plato.cache.ContentLoader;
import io.aida.plato.store.ExhibitorStore;

public class ExhibitorRepository extends ContentLoader<ExhibitorList> {

    @Override
    protected String getPath() {
        return "exhibitors";
    }

    public ExhibitorRepository(Context context, String token, Level level) {
        super(context, token, level, new ExhibitorStore(context, token, level));
    }


}
