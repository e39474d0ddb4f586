/*
 * ContentLoader for a feature's photo albums. It supplies the path galleries and a GalleryStore,
 * and inherits loading from ContentLoader.
 */
package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.AlbumList;
import io.aida.plato.cache.ContentLoader;
import io.aida.plato.store.GalleryStore;

public class GalleryRepository extends ContentLoader<AlbumList> {

    public GalleryRepository(Context context, String token, Level level) {
        super(context, token, level, new GalleryStore(context, token, level));
    }

    @Override
    protected String getPath() {
        return "galleries";
    }
}
