/*
 * Toggles whether an Instagram or Twitter post in the feed is shown. The post's hidden flag picks
 * publish or delete on a SocialRepository built for the post's feature and level. The icon is
 * dimmed to half opacity while the request runs, and the matching Show or Hide callback restores
 * it and reports the result.
 */
package io.aida.plato.components.feed;

import android.content.Context;
import android.view.View;

import io.aida.plato.Level;
import io.aida.plato.assessments.ContentItem;
import io.aida.plato.assessments.InstagramPost;
import io.aida.plato.data.SocialRepository;

class SocialShareListener implements View.OnClickListener {
    final FeedItemHolder owner;
    final Context context;
    final Level level;

    SocialShareListener(FeedItemHolder owner, Context context, Level level) {
        this.owner = owner;
        this.context = context;
        this.level = level;
    }

    @Override
    public void onClick(View view) {
        if (owner.item.getType().equals("instagram")) {
            final InstagramPost post = (InstagramPost) owner.item;
            SocialRepository repository = new SocialRepository(context, post.getFeatureId(), level);
            // The dimmed icon marks a pending request until the callback resets alpha to 1.
            owner.deleteIcon.setAlpha(0.5f);
            if (post.isHidden()) {
                repository.publishInstagramPost(post, new ShowInstagramPostCallback(this, post));
            } else {
                repository.deleteInstagramPost(post, new HideInstagramPostCallback(this, post));
            }
        } else if (owner.item.getType().equals("twitter")) {
            final ContentItem post = (ContentItem) owner.item;
            SocialRepository repository = new SocialRepository(context, post.getFeatureId(), level);
            owner.deleteIcon.setAlpha(0.5f);
            if (post.isHidden()) {
                repository.publishTweet(post, new ShowTweetCallback(this, post));
            } else {
                repository.deleteTweet(post, new HideTweetCallback(this, post));
            }
        } else if (owner.item.getType().equals("Post")) {
        }
    }
}
