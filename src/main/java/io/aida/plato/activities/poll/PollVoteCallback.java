/*
 * Completes a vote started by PollVoteListener. It restores the option icon's opacity and shows a
 * success or error snackbar on the clicked row's view, with text from the adapter's string
 * resolver.
 */
package io.aida.plato.activities.poll;

import android.support.design.widget.Snackbar;

import io.aida.plato.assessments.PollAnswer;
import io.aida.plato.assessments.PollOptionList;
import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.JsonUtils;

class PollVoteCallback extends ResultListener<String> {
    final PollVoteListener voteTask;
    final PollAnswer answer;

    PollVoteCallback(PollVoteListener voteTask, PollAnswer answer) {
        this.voteTask = voteTask;
        this.answer = answer;
    }

    @Override
    public void onResult(boolean success, String response) {
        // Done first, for both outcomes, to undo the dimming applied when the vote was sent.
        voteTask.clickListener.holder.statusIcon.setAlpha(1.0f);
        if (success) {
            // On success the response is parsed as the poll's option list and replaces the old
            // one. The new answer is recorded so isMyAnswer marks it, and every row is rebound.
            voteTask.clickListener.holder.adapter.poll.setOptions(new PollOptionList(JsonUtils.parseArray(response)));
            voteTask.clickListener.holder.adapter.answer = answer;
            voteTask.clickListener.holder.adapter.notifyDataSetChanged();
            Snackbar.make(voteTask.view,
                    voteTask.clickListener.holder.adapter.imageHelper.getString("pollanswer.message.success"),
                    0).show();
        } else {
            Snackbar.make(voteTask.view,
                    voteTask.clickListener.holder.adapter.imageHelper.getString("pollanswer.message.error"),
                    0).show();
        }
    }
}
