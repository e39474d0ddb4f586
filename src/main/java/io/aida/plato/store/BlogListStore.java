package io.aida.plato.store;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.BlogList;
import io.aida.plato.storage.stores.ContentStore;

/**
 * Local copy of the blog posts of one Blogs feature (the "blogs" published list), keyed by
 * feature token and level.
 */
public class BlogListStore extends ContentStore<BlogList> {

    public BlogListStore(Context context, String token, Level level) {
        super(context, "blogs", level, token);
    }

    @Override
    public BlogList parse(String response) {
        return new BlogList(toArray(response));
    }
}
