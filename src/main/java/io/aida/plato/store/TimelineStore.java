package io.aida.plato.store;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.PostList;
import io.aida.plato.storage.stores.ContentStore;

/**
 * Local copy of the timeline items of one Timeline feature (the "timeline_items" published list),
 * keyed by feature token and level.
 */
public class TimelineStore extends ContentStore<PostList> {

    public TimelineStore(Context context, String token, Level level) {
        super(context, "timeline_items", level, token);
    }

    @Override
    public PostList parse(String response) {
        return new PostList(toArray(response));
    }
}
