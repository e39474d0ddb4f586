/*
 * Action that sets an open poll's card status to the answered label when the answer store holds an
 * answer for that poll, and to "New Poll" otherwise.
 */
package io.aida.plato.activities.poll;

import io.aida.plato.assessments.PollAnswer;
import io.aida.plato.assessments.PollItem;
import io.aida.plato.data.PollAnswerStore;
import io.aida.plato.utils.Action;

class PollStatusListener implements Action {

    final PollsAdapter adapter;
    final PollItem poll;
    final PollCardViewHolder holder;

    PollStatusListener(PollsAdapter adapter, PollItem poll, PollCardViewHolder holder) {
        this.adapter = adapter;
        this.poll = poll;
        this.holder = holder;
    }

    @Override
    public void execute() {
        // Closed polls are left untouched, so the closed label that PollsAdapter.bindPoll set
        // stays.
        if (!poll.isClosed()) {
            // A new PollAnswerStore for the adapter's feature and level is built on each run,
            // which is once per bound card.
            PollAnswerStore answerCache = new PollAnswerStore(adapter.context, adapter.featureId, adapter.level);
            PollAnswer answer = (PollAnswer) answerCache.findModel(poll.getId());
            if (answer != null) {
                holder.statusText.setText(adapter.imageHelper.getString("polls.labels.answered"));
            } else {
                holder.statusText.setText("New Poll");
            }
        }
    }
}
