/*
 * Action that loads the user's cached answer for one poll into a PollOptionsAdapter, looked up by
 * poll id in the adapter's answer store. If nothing is found, answer stays null.
 */
package io.aida.plato.activities.poll;

import io.aida.plato.assessments.PollAnswer;
import io.aida.plato.assessments.PollItem;
import io.aida.plato.utils.Action;

class OptionsLoadListener implements Action {

    final PollOptionsAdapter adapter;
    final PollItem poll;

    OptionsLoadListener(PollOptionsAdapter adapter, PollItem poll) {
        this.adapter = adapter;
        this.poll = poll;
    }

    @Override
    public void execute() {
        adapter.answer = (PollAnswer)adapter.answerCache.findModel(poll.getId());

    }
}
