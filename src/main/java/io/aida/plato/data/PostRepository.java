/*
 * Abstract base for repositories that send likes and comments on feed items and fetch item models.
 * Subclasses supply four URL builders for post, delete, create and model. buildUploadUrl reuses
 * the post URL, and buildUnsupportedUrl throws unless overridden. Each network method reads the
 * current user from sessionManager, sends a request through RequestBuilder and hands the reply to
 * a callback object that calls the listener later. like, unlike, uploadModel, saveModel and
 * fetchItem just forward to other methods. Accepted likes are kept locally through modelStore and
 * ModelManager's find and delete methods.
 */
package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.AdaptiveCardList;
import io.aida.plato.assessments.FeedItem;
import io.aida.plato.assessments.Like;
import io.aida.plato.assessments.PostModel;
import io.aida.plato.assessments.User;
import io.aida.plato.cache.ModelManager;
import io.aida.plato.storage.stores.DataStore;
import io.aida.plato.util.RequestBuilder;
import io.aida.plato.utils.StringUtils;

public abstract class PostRepository extends ModelManager<Like> {

    /** The signed-in user's session (ModelManager's dataStore). */
    protected final UserSessionManager sessionManager = dataStore;

    public PostRepository(Context context, Level level, DataStore<Like> dataStore) {
        super(context, level, dataStore);
    }


    @Override
    public String buildUploadUrl(String token) {
        return buildPostUrl(token);
    }


    /**
     * Throws IllegalArgumentException unless a subclass overrides it, so on such a subclass
     * fetchUnsupported and fetchItem fail in the caller before any request is built.
     */
    protected String buildUnsupportedUrl(String token) {
        throw new IllegalArgumentException();
    }

    /**
     * Posts the user's id as the multipart field user to buildPostUrl for the item id, and relays
     * the reply body through PostTextCallback. With no signed-in user it reports false with null
     * synchronously.
     */
    public void getLikes(FeedItem item, ResultListener<String> callback) {
        User user = sessionManager.getCurrentUser();

        if (user == null) {
            callback.onResult(false, null);
        } else {
            String url = buildPostUrl(item.getId());
            com.koushikdutta.ion.builder.Builders.Any.M builder = (com.koushikdutta.ion.builder.Builders.Any.M) RequestBuilder.build(context.getApplicationContext(), user).a(url).setMultipartParameter("user", user.getId());

            builder.asString().withResponse().setCallback(new PostTextCallback(this, callback));
        }
    }

    /**
     * Same shape as getLikes, but it targets buildDeleteUrl and answers through
     * PostDeleteCallback.
     */
    public void deleteLike(final FeedItem item, final ResultListener<String> callback) {
        User user = sessionManager.getCurrentUser();

        if (user == null) {
            callback.onResult(false, null);
        } else {
            user.getAuthToken();
            String url = buildDeleteUrl(item.getId());
            com.koushikdutta.ion.builder.Builders.Any.M builder = (com.koushikdutta.ion.builder.Builders.Any.M) RequestBuilder.build(context.getApplicationContext(), user).a(url).setMultipartParameter("user", user.getId());

            builder.asString().withResponse().setCallback(new PostDeleteCallback(this, callback));
        }
    }

    /**
     * Refuses before any request when there is no signed-in user or when StringUtils.isEmpty
     * rejects the text, reporting false with null. Otherwise it posts the user id and text to
     * buildCreateUrl for the token.
     */
    public void createComment(String token, String text, ResultListener<String> callback) {
        User user = sessionManager.getCurrentUser();

        if (user == null) {
            callback.onResult(false, null);
        } else if (StringUtils.isEmpty(text)) {
            callback.onResult(false, null);
        } else {
            user.getAuthToken();
            String url = buildCreateUrl(token);
            com.koushikdutta.ion.builder.Builders.Any.M builder = (com.koushikdutta.ion.builder.Builders.Any.M) RequestBuilder.build(context.getApplicationContext(), user).a(url).setMultipartParameter("user", user.getId()).setMultipartParameter("text", text);

            builder.asString().withResponse().setCallback(new PostCreateCallback(this, callback));
        }
    }

    /**
     * Fetches one post by token from buildModelUrl and delivers it parsed as a PostModel. There is
     * no branch on the user: whatever getCurrentUser returns goes to RequestBuilder.
     */
    public void getModel(String token, ResultListener<PostModel> callback) {
        User user = sessionManager.getCurrentUser();
        String url = buildModelUrl(token);

        RequestBuilder.build(context.getApplicationContext(), user).a(url).asString().withResponse()
                .setCallback(new PostModelCallback(this, callback));
    }

    /**
     * Calls buildUnsupportedUrl first, so on the base class it throws before any request.
     * Otherwise the raw body reaches the listener through PostStatusCallback.
     */
    public void fetchUnsupported(String token, ResultListener<String> callback) {
        User user = sessionManager.getCurrentUser();
        String url = buildUnsupportedUrl(token);

        RequestBuilder.build(context.getApplicationContext(), user).a(url).asString().withResponse()
                .setCallback(new PostStatusCallback(this, callback));
    }

    /**
     * getLikes / deleteLike under the names the like buttons use: sends the like (unlike) of the
     * item as the signed-in user.
     */
    public void like(FeedItem item, ResultListener<String> callback) {
        getLikes(item, callback);
    }

    public void unlike(FeedItem item, ResultListener<String> callback) {
        deleteLike(item, callback);
    }

    /**
     * getLikes / deleteLike under the names the presentation like buttons use (uploadModel likes
     * the item, saveModel unlikes it).
     */
    public void uploadModel(FeedItem item, ResultListener<String> callback) {
        getLikes(item, callback);
    }

    public void saveModel(FeedItem item, ResultListener<String> callback) {
        deleteLike(item, callback);
    }

    /**
     * Keeps a like the server has accepted in the local store (it is not sent again).
     */
    @Override
    public void updateModel(Like like) {
        // No callback is given, so saveLike only stores the like.
        saveLike(like, null);
    }

    /**
     * The stored like of this item id, or null.
     */
    public Like findLike(String itemId) {
        return findModel(itemId);
    }

    /**
     * Stores a like the server accepted; the callback, when given, is told once it is stored.
     */
    public void saveLike(Like like, ResultListener<String> callback) {
        // Storing happens before the callback, so a listener that reads the store already sees the
        // like.
        modelStore.save(like, true);
        if (callback != null) {
            // The reported result is like.toString(), not a server reply.
            callback.onResult(true, like.toString());
        }
    }

    /**
     * Removes the stored like after a successful unlike.
     */
    public void removeLike(Like like) {
        deleteModel(like);
    }

    /**
     * The comments of an item (buildModelUrl), as a list.
     */
    public void fetch(String token, ResultListener<AdaptiveCardList> callback) {
        User user = sessionManager.getCurrentUser();
        // Same URL as getModel, but the reply goes to CommentListCallback, which is given the
        // AdaptiveCardList listener.
        String url = buildModelUrl(token);

        RequestBuilder.build(context.getApplicationContext(), user).a(url).asString().withResponse()
                .setCallback(new CommentListCallback(callback));
    }

    /**
     * The item itself (buildUnsupportedUrl), as the response text.
     */
    public void fetchItem(String token, ResultListener<String> callback) {
        fetchUnsupported(token, callback);
    }

    /**
     * Subclasses map an id or token to the URL for each action; buildPostUrl also serves
     * buildUploadUrl.
     */
    protected abstract String buildPostUrl(String str);

    protected abstract String buildDeleteUrl(String str);

    protected abstract String buildCreateUrl(String str);

    protected abstract String buildModelUrl(String str);
}
