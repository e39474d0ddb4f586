package io.aida.plato.store;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.AlbumList;
import io.aida.plato.storage.stores.ContentStore;

/**
 * Local copy of the albums of one Gallery feature (the "galleries" published list), keyed by
 * feature token and level.
 */
public class GalleryStore extends ContentStore<AlbumList> {

    public GalleryStore(Context context, String token, Level level) {
        super(context, "galleries", level, token);
    }

    @Override
    public AlbumList parse(String response) {
        return new AlbumList(toArray(response));
    }
}
