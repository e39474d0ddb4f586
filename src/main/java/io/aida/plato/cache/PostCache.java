package io.aida.plato.cache;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.PostList;
import io.aida.plato.storage.stores.ContentStore;

/**
 * Local copy of the posts of one Timeline feature (the "posts" published list), keyed by feature
 * token and level.
 */
public class PostCache extends ContentStore<PostList> {

    public PostCache(Context context, String token, Level level) {
        super(context, "posts", level, token);
    }

    @Override
    public PostList parse(String response) {
        return new PostList(toArray(response));
    }
}
