package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.BlogList;
import io.aida.plato.assessments.PostItem;
import io.aida.plato.assessments.User;
import io.aida.plato.cache.ContentLoader;
import io.aida.plato.store.BlogListStore;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.util.RequestBuilder;
import io.aida.plato.storage.core.StoreJson;

import com.koushikdutta.ion.builder.Builders;

import java.io.File;

/**
 * The blog posts of one Blogs feature ("blogs" published list, paged) and the user's new posts.
 * refreshCategory fetches and stores the list, loadCategory reads the local copy (the list screen
 * and the detail screen, which looks its post up there), fetchPage fetches one post, sendBlog
 * posts a new blog as the signed-in user.
 */
public class BlogRepository extends ContentLoader<BlogList> {

    private final UserSessionManager session;

    public BlogRepository(Context context, String token, Level level) {
        super(context, token, level, new BlogListStore(context, token, level));
        this.session = new UserSessionManager(context, level);
    }

    @Override
    protected String getPath() {
        return "blogs";
    }

    /**
     * Fetches the list and stores it (same as fetch).
     */
    public void refreshCategory(ResultListener<BlogList> callback) {
        fetch(callback);
    }

    /**
     * Reads the local copy without a request (same as fetchAll).
     */
    public void loadCategory(ResultCallback<BlogList> callback) {
        fetchAll(callback);
    }

    /**
     * Posts a new blog (title, HTML content and an optional cover image, sent as image/png) to
     * "blogs". Without a signed-in user, or with a blank title, it fails at once with (false,
     * null). On success the callback gets the created post.
     */
    public void sendBlog(String title, String content, File image, ResultListener<PostItem> callback) {
        User user = session.getCurrentUser();
        if (user == null || title == null || title.trim().isEmpty()) {
            callback.onResult(false, null);
            return;
        }
        Builders.Any.M request = RequestBuilder.with(context.getApplicationContext(), user)
                .d(level.getJsonUrl(token, getPath()))
                .setMultipartParameter("title", title.trim())
                .setMultipartParameter("content", content == null ? "" : content);
        if (image != null && image.exists()) {
            request.setMultipartFile("image", "image/png", image);
        }
        request.asString().withResponse().setCallback(new BlogSentCallback(callback));
    }

    /**
     * Hands the created post to the caller.
     */
    static class BlogSentCallback extends ApiCallback {
        final ResultListener<PostItem> callback;

        BlogSentCallback(ResultListener<PostItem> callback) {
            this.callback = callback;
        }

        @Override
        protected void onSuccess(String body) {
            callback.onResult(true, new PostItem(StoreJson.toObject(body)));
        }

        @Override
        protected void onFailure() {
            callback.onResult(false, null);
        }
    }
}
