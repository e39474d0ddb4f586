package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.FeedItem;
import io.aida.plato.assessments.Like;
import io.aida.plato.assessments.PostModel;
import io.aida.plato.assessments.User;
import io.aida.plato.cache.ModelManager;
import io.aida.plato.store.base.DataStore;
import io.aida.plato.util.RequestBuilder;
import io.aida.plato.util.StringUtils;

/**
 * Shared request logic for likes and comments. Subclasses supply the URL for each action through
 * the abstract builders below.
 */
public abstract class PostRepository extends ModelManager<Like> {

    public PostRepository(Context context, Level level, DataStore<Like> dataStore) {
        super(context, level, dataStore);
    }


    @Override
    public String buildUploadUrl(String token) {
        return buildPostUrl(token);
    }


    /**
     * Always throws, so fetchUnsupported fails before any request is built unless a subclass
     * overrides this.
     */
    protected String buildUnsupportedUrl(String token) {
        throw new IllegalArgumentException();
    }

    /**
     * Without a signed-in user the callback gets (false, null) and nothing is sent. Otherwise the
     * user id is sent as "user".
     */
    public void getLikes(FeedItem item, ResponseCallback2<String> callback) {
        User user = sessionManager.getCurrentUser();

        if (user == null) {
            callback.onResult(false, null);
        } else {
            String url = buildPostUrl(item.getId());
            com.d.b.b.f_2 builder = (com.d.b.b.f_2) RequestBuilder.build(context.getApplicationContext(), user).a(url).h("user", user.getId());

            builder.a().l().a(new PostTextCallback(this, callback));
        }
    }

    /**
     * Same signed-in rule as getLikes. The URL comes from buildDeleteUrl with the item's id.
     */
    public void deleteLike(final FeedItem item, final ResponseCallback2<String> callback) {
        User user = sessionManager.getCurrentUser();

        if (user == null) {
            callback.onResult(false, null);
        } else {
            user.getAuthToken();
            String url = buildDeleteUrl(item.getId());
            com.d.b.b.f_2 builder = (com.d.b.b.f_2) RequestBuilder.build(context.getApplicationContext(), user).a(url).h("user", user.getId());

            builder.a().l().a(new PostDeleteCallback(this, callback));
        }
    }

    /**
     * Needs a signed-in user and text that StringUtils.isEmpty rejects as not empty. If either is
     * missing, it fails at once with no request.
     */
    public void createComment(String token, String text, ResponseCallback2<String> callback) {
        User user = sessionManager.getCurrentUser();

        if (user == null) {
            callback.onResult(false, null);
        } else if (StringUtils.isEmpty(text)) {
            callback.onResult(false, null);
        } else {
            user.getAuthToken();
            String url = buildCreateUrl(token);
            com.d.b.b.f_2 builder = (com.d.b.b.f_2) RequestBuilder.build(context.getApplicationContext(), user).a(url).h("user", user.getId()).h("text", text);

            builder.a().l().a(new PostCreateCallback(this, callback));
        }
    }

    /**
     * getModel and fetchUnsupported build the request whatever getCurrentUser returns, with no
     * early failure.
     */
    public void getModel(String token, ResponseCallback2<PostModel> callback) {
        User user = sessionManager.getCurrentUser();
        String url = buildModelUrl(token);

        RequestBuilder.build(context.getApplicationContext(), user).a(url).a().l()
                .a(new PostModelCallback(this, callback));
    }

    public void fetchUnsupported(String token, ResponseCallback2<String> callback) {
        User user = sessionManager.getCurrentUser();
        String url = buildUnsupportedUrl(token);

        RequestBuilder.build(context.getApplicationContext(), user).a(url).a().l()
                .a(new PostStatusCallback(this, callback));
    }

    protected abstract String buildPostUrl(String str);

    protected abstract String buildDeleteUrl(String str);

    protected abstract String buildCreateUrl(String str);

    protected abstract String buildModelUrl(String str);
}
