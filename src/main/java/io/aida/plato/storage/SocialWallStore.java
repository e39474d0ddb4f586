package io.aida.plato.storage;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.FeedData;
import io.aida.plato.storage.stores.ContentStore;

/**
 * Local copy of the approved social wall posts of one Social feature (the "social" published list),
 * keyed by feature token and level.
 */
public class SocialWallStore extends ContentStore<FeedData> {

    public SocialWallStore(Context context, String token, Level level) {
        super(context, "social", level, token);
    }

    @Override
    public FeedData parse(String response) {
        return new FeedData(toArray(response));
    }
}
