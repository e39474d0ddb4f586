/*
 * Opens CommentsModalActivity for a feed item. It passes the item's level, identity and type as
 * extras, plus the feature id when the item is a Post.
 */
package io.aida.plato.components.feed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import io.aida.plato.Level;
import io.aida.plato.assessments.FeedItem;
import io.aida.plato.assessments.PostItem;
import io.aida.plato.activities.posts.CommentsModalActivity;
import io.aida.plato.utils.IntentBuilder;

class CommentsClickListener implements View.OnClickListener {
    final FeedItemHolder owner;
    final Context context;
    final Level level;

    CommentsClickListener(FeedItemHolder owner, Context context, Level level) {
        this.owner = owner;
        this.context = context;
        this.level = level;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(context, CommentsModalActivity.class);
        IntentBuilder builder = new IntentBuilder(intent);
        // The identity is read through a FeedItem cast, so any item that opens comments must be a
        // FeedItem.
        builder.put("level", level).put("identity", ((FeedItem) owner.item).getIdentity()).put("type", owner.item.getType());
        if (owner.item.getType().equals("Post")) {
            // Only PostItem supplies a feature id, so other types leave that extra out.
            builder.put("feature_id", ((PostItem) owner.item).getFeatureId());
        }
        builder.build();
        context.startActivity(intent);
    }
}
