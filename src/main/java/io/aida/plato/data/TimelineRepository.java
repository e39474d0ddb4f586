/*
 * Fetches timeline items under the "timeline_items" path into a TimelineStore and wraps each
 * fetchAll callback in a TimelineCallback, so callers receive the list already merged with local
 * posts and the optional profile card.
 */
package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.PostList;
import io.aida.plato.cache.ContentLoader;

public class TimelineRepository extends ContentLoader<PostList> {

    final UserStatusRepository postRepository;

    public TimelineRepository(Context context, String token, Level level) {
        super(context, token, level, new io.aida.plato.store.TimelineStore(context, token, level));
        postRepository = new UserStatusRepository(context, token, level);
    }

    @Override
    protected String getPath() {
        return "timeline_items";
    }

    @Override
    public void fetchAll(ResultCallback<PostList> callback) {
        super.fetchAll(new TimelineCallback(this, callback.getActivity(), callback));
    }
}
