package io.aida.plato.components.feed;

import android.view.View;

import io.aida.plato.assessments.QuestionItem;
import io.aida.plato.assessments.User;
import io.aida.plato.utils.JsonBuilder;

/**
 * Set by FeedItemHolder.bindSource on cards whose source is a user given by id (questions): a tap
 * on the source image opens that user's profile (the Profile feature for the signed-in user). A
 * question card passes its asker as the user; otherwise the user is known by id only.
 */
class SourceClickListener implements View.OnClickListener {
    final FeedItemHolder owner;
    final String sourceId;

    SourceClickListener(FeedItemHolder owner, String sourceId) {
        this.owner = owner;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        User user;
        if (owner.item instanceof QuestionItem) {
            user = ((QuestionItem) owner.item).getSource();
        } else {
            user = new User(new JsonBuilder().put("id", sourceId).build());
        }
        owner.openUserProfile(user, owner.context, owner.level);
    }
}
