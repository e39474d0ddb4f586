/*
 * Labels an open poll row's badge with the poll feature's name while no answer is stored, and with
 * the translated polls.labels.answered text once one is.
 */
package io.aida.plato.components.feed;

import io.aida.plato.assessments.FeatureItem;
import io.aida.plato.assessments.PollAnswer;
import io.aida.plato.assessments.PollItem;
import io.aida.plato.data.PollAnswerStore;
import io.aida.plato.utils.Action;

class PollTextCallback implements Action {

    final FeedItemHolder holder;
    final PollItem item;
    final FeatureItem poll;

    PollTextCallback(FeedItemHolder holder, PollItem item, FeatureItem poll) {
        this.holder = holder;
        this.item = item;
        this.poll = poll;
    }

    @Override
    public void onReady() {
        if (!item.isClosed()) {
            // Answers come from a PollAnswerStore scoped to the feature id and level and keyed by
            // the poll item's id. A closed poll leaves the badge unchanged.
            PollAnswerStore pollAnswerStore = new PollAnswerStore(holder.context, poll.getId(), holder.level);
            if ((PollAnswer) pollAnswerStore.find(item.getId()) == null) {
                holder.badge.setText(poll.getName());
            } else {
                holder.badge.setText(holder.translator.translate("polls.labels.answered"));
            }
        }
    }
}
