/*
 * Click handler on a feed row that opens the profile of the item's user. Posts and comments each
 * carry their user. The type string decides which cast is used, and items of any other type ignore
 * the click.
 */
package io.aida.plato.components.feed;

import android.content.Context;
import android.view.View;

import io.aida.plato.Level;
import io.aida.plato.assessments.CommentItem;
import io.aida.plato.assessments.PostItem;
import io.aida.plato.assessments.User;

class ActionClickListener implements View.OnClickListener {
    final FeedItemHolder owner;
    final Context context;
    final Level level;

    ActionClickListener(FeedItemHolder owner, Context context, Level level) {
        this.owner = owner;
        this.context = context;
        this.level = level;
    }

    @Override
    public void onClick(View view) {
        // The cast holds only when the type string matches the item's class.
        if (owner.item.getType().equals("Post")) {
            User user = ((PostItem) owner.item).getUser();
            owner.openUserProfile(user, context, level);
        } else if (owner.item.getType().equals("Comment")) {
            User user = ((CommentItem) owner.item).getUser();
            owner.openUserProfile(user, context, level);
        }
    }
}
