/*
 * Loads the social feed and runs moderation actions on its Instagram posts and tweets. The drafts
 * flag picks which feed the inherited item URLs read. Every action needs a signed-in user and
 * otherwise reports false with null at once. Delete and publish URLs nest the post id under its
 * social id and tag id. Each request's reply goes to its own callback class.
 */
package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.ContentItem;
import io.aida.plato.assessments.FeedData;
import io.aida.plato.assessments.InstagramPost;
import io.aida.plato.assessments.User;
import io.aida.plato.cache.ContentLoader;
import io.aida.plato.util.RequestBuilder;
import io.aida.plato.storage.SocialWallStore;

public class SocialRepository extends ContentLoader<FeedData> {

    @Override
    protected String getPath() {
        return "social";
    }

    /**
     * Set for the pending-approval tab, whose pages continue fetchWall's drafts feed.
     */
    public boolean drafts;

    /**
     * Item URLs use the published feed (the drafts feed when drafts is set), while fetchWall reads
     * the drafts feed.
     */
    @Override
    protected String buildItemUrl(String id, String suffix) {
        // With drafts set, item URLs come from the same drafts builder that fetchWall uses, with
        // the id and suffix passed through.
        if (drafts) {
            return buildWallUrl(id, suffix);
        }
        User user = dataStore.getCurrentUser();

        // Both branches build the same published URL
        if (user != null && user.isAdmin()) {
            return level.getPublishedUrl(token, getPath(), id, suffix, getAppVersion());
        } else {
            return level.getPublishedUrl(token, getPath(), id, suffix, getAppVersion());
        }
    }

    public SocialRepository(Context context, String token, Level level) {
        super(context, token, level, new SocialWallStore(context, token, level));
    }

    public void deleteInstagramPost(InstagramPost instagramPost,
                                    ResultListener<Void> callback) {

        // Paths use the same "social" segment as getPath. For example, social id 3, tag 5 and post
        // 9 give "social/3/instagram_tags/5/instagram_posts/9".
        User user = dataStore.getCurrentUser();

        if (user == null) {
            callback.onResult(false, null);
            return;
        }

        String path = String.format("%s/%s/instagram_tags/%s/instagram_posts/%s",
                getPath(), instagramPost.getSocialId(),
                instagramPost.getTagId(), instagramPost.getId());

        String url = level.getJsonUrl(token, path);
        RequestBuilder.create(context, user)
                .e(url).asString()
                .withResponse().setCallback(new InstagramPostDeleteCallback(this, callback));

    }

    public void deleteTweet(ContentItem tweet,
                            ResultListener<Void> callback) {

        // Mirrors deleteInstagramPost, but under twitter_tags and tweets.
        User user = dataStore.getCurrentUser();

        if (user == null) {
            callback.onResult(false, null);
            return;
        }

        String path = String.format("%s/%s/twitter_tags/%s/tweets/%s",
                getPath(), tweet.getSocialId(),
                tweet.getTagId(), tweet.getId());

        String url = level.getJsonUrl(token, path);
        RequestBuilder.create(context, user)
                .e(url).asString()
                .withResponse().setCallback(new TwitterTweetDeleteCallback(this, callback));

    }

    public void publishInstagramPost(InstagramPost instagramPost,
                                     ResultListener<Void> callback) {
        User user = dataStore.getCurrentUser();

        if (user == null) {
            callback.onResult(false, null);
            return;
        }

        // The publish path is the delete path plus "/publish", signed with the token.
        String path = String.format("%s/%s/instagram_tags/%s/instagram_posts/%s/publish",
                getPath(), instagramPost.getSocialId(),
                instagramPost.getTagId(), instagramPost.getId());
        String url = level.getJsonUrl(token, path);
        RequestBuilder.create(context, user)
                .d(url).asString()
                .withResponse().setCallback(new InstagramPostPublishCallback(this, callback));
    }

    public void publishTweet(ContentItem tweet,
                             ResultListener<Void> callback) {
        User user = dataStore.getCurrentUser();

        if (user == null) {
            callback.onResult(false, null);
            return;
        }

        // Same shape as publishInstagramPost, under twitter_tags and tweets.
        String path = String.format("%s/%s/twitter_tags/%s/tweets/%s/publish",
                getPath(), tweet.getSocialId(),
                tweet.getTagId(), tweet.getId());
        String url = level.getJsonUrl(token, path);
        RequestBuilder.create(context, user)
                .d(url).asString()
                .withResponse().setCallback(new TwitterTweetPublishCallback(this, callback));
    }

    /**
     * Reads the whole drafts feed at once. The id and suffix are empty, and SocialWallCallback
     * parses the reply.
     */
    public void fetchWall(ResultListener<FeedData> callback) {

        User user = dataStore.getCurrentUser();

        if (user == null) {
            callback.onResult(false, null);
            return;
        }

        String url = buildWallUrl("", "");
        RequestBuilder.create(context.getApplicationContext(), user)
                .a(url).asString()
                .withResponse().setCallback(new SocialWallCallback(this, callback));
    }

    private String buildWallUrl(String id, String suffix) {
        // The drafts URL also carries the app version from getAppVersion.
        return level.getDraftsUrl(token, getPath(), id, suffix, getAppVersion());
    }
}
