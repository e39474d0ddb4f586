package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.AppPrefs;
import io.aida.plato.Level;
import io.aida.plato.assessments.FeedItem;
import io.aida.plato.assessments.Like;
import io.aida.plato.store.BlogLikeStore;

/**
 * The user's likes of the blog posts of one Blogs feature, for the blog list and detail screens:
 * the local like rows (a post counts as liked while a row for its id is stored) and the like /
 * unlike requests, which go through the feature's BlogStore. The screens add or remove the local
 * row once a request succeeds.
 */
public class LikeStore {

    private final BlogLikeStore likes;
    private final BlogStore repository;

    public LikeStore(Context context, Level level, String token) {
        this.likes = new BlogLikeStore(context, level, AppPrefs.getStorageKey(context), token);
        this.repository = new BlogStore(context, level, token);
    }

    /**
     * The stored like of this post id, or null.
     */
    public Like get(String itemId) {
        return likes.find(itemId);
    }

    public Like findByItemId(String itemId) {
        return get(itemId);
    }

    /**
     * Records a like the server accepted.
     */
    public void save(Like like) {
        likes.save(like, true);
    }

    public void add(Like like) {
        save(like);
    }

    public void remove(Like like) {
        likes.delete(like);
    }

    /**
     * Sends the like of this post as the signed-in user; the callback gets the updated post text.
     */
    public void like(FeedItem item, ResultListener<String> callback) {
        repository.like(item, callback);
    }

    /**
     * Sends the unlike of this post as the signed-in user; the callback gets the updated post text.
     */
    public void unlike(FeedItem item, ResultListener<String> callback) {
        repository.deleteLike(item, callback);
    }
}
