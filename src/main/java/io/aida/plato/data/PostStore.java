/*
 * Sends post changes to the server for one token: create with optional text, image and identity;
 * update the text; delete. Each needs the session's current user, and otherwise reports (false,
 * null) without sending a request. Create and update replies go through PostStoreCreateCallback
 * and PostUpdateCallback. Delete goes through PostAttachCallback, which records the deleted id in
 * PostIdCache.
 */
package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.PostList;
import io.aida.plato.assessments.PostItem;
import io.aida.plato.assessments.User;
import io.aida.plato.cache.PostCache;
import io.aida.plato.cache.ContentLoader;
import io.aida.plato.util.RequestBuilder;
import io.aida.plato.utils.StringUtils;

import java.io.File;

public class PostStore extends ContentLoader<PostList> {
    private final UserSessionManager session;

    @Override
    protected String getPath() {
        return "posts";
    }

    public PostStore(Context context, String token, Level level) {
        super(context, token, level, new PostCache(context, token, level));
        this.session = new UserSessionManager(context, level);
    }

    public void createPost(String text, File file, boolean sharePost, String url, ResultListener<PostItem> responseCallback) {
        User user = session.getCurrentUser();
        // A file counts only if it is non-null and exists on disk.
        boolean noFile = file == null || !file.exists();
        boolean noText = text == null || text.trim().isEmpty();

        // At least one of text or an existing file is needed. For example, text "  " with a null
        // file is rejected.
        if (user == null || (noFile && noText)) {
            responseCallback.onResult(false, null);
        } else {
            // post_to_fb carries sharePost as "true" or "false". The text is trimmed, or sent
            // empty when only an image is posted.
            com.koushikdutta.ion.builder.Builders.Any.M request = RequestBuilder.getBuilder(
                    this.context.getApplicationContext(),
                    user)
                    .load(this.level.getJsonUrl(token, "posts"))
                    .setMultipartParameter("post_to_fb", String.valueOf(sharePost))
                    .setMultipartParameter("text", noText ? "" : text.trim());

            // The identity field is added only when a url is given.
            if (url != null) {
                request.setMultipartParameter("identity", url);
            }

            // The image is attached, labelled image/png, only when the file exists.
            if (!noFile) {
                request.setMultipartFile("image", "image/png", file);
            }

            request
                    .asString()
                    .withResponse()
                    .setCallback(new PostStoreCreateCallback(this, responseCallback));
        }
    }

    public void updatePost(String text, PostItem commentItem, ResultListener<PostItem> responseCallback) {
        User user = session.getCurrentUser();
        // An update sends no file. Here noFile reflects whether the post's existing content is
        // blank, so empty text is accepted only for a post whose content is not blank.
        boolean noFile = StringUtils.isBlank(commentItem.getContent());
        boolean noText = text == null || text.trim().isEmpty();

        if (user == null || (noFile && noText)) {
            responseCallback.onResult(false, null);
        } else {
            // The update is a PUT to posts/{id} that carries only the trimmed text.
            com.koushikdutta.ion.builder.Builders.Any.M request = RequestBuilder.getBuilder(
                    this.context.getApplicationContext(),
                    user)
                    .put(this.level.getJsonUrl(token, "posts/" + commentItem.getId()))
                    .setMultipartParameter("text", noText ? "" : text.trim());

            request
                    .asString()
                    .withResponse()
                    .setCallback(new PostUpdateCallback(this, responseCallback));
        }
    }

    public void deletePost(PostItem commentItem, ResultListener<PostItem> responseCallback) {
        User user = session.getCurrentUser();

        if (user == null) {
            responseCallback.onResult(false, null);
        } else {
            // Sends a DELETE to posts/{id}. The item is handed to PostAttachCallback so its id can
            // be recorded after success.
            RequestBuilder.getBuilder(
                    this.context.getApplicationContext(),
                    user)
                    .delete(this.level.getJsonUrl(token, "posts/" + commentItem.getId()))
                    .asString()
                    .withResponse()
                    .setCallback(new PostAttachCallback(
                            this,
                            responseCallback,
                            commentItem));
        }
    }
}
