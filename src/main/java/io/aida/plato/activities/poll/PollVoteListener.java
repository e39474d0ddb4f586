/*
 * Sends one vote. For an open poll it builds a PollAnswer from the poll id and the clicked
 * option's id, saves it through the adapter's answer store with a PollVoteCallback, and announces
 * the poll on the event bus.
 */
package io.aida.plato.activities.poll;

import android.view.View;

import io.aida.plato.activities.posts.PostEvent;
import io.aida.plato.assessments.PollAnswer;
import io.aida.plato.utils.Action;
import io.aida.plato.utils.JsonBuilder;

import org.json.JSONObject;

class PollVoteListener implements Action {
    final PollOptionClickListener clickListener;
    final View view;

    PollVoteListener(PollOptionClickListener clickListener, View view) {
        this.clickListener = clickListener;
        this.view = view;
    }

    @Override
    public void execute() {
        // Clicks on a closed poll do nothing.
        if (clickListener.holder.adapter.poll.isClosed()) {
            return;
        }
        JSONObject writer = new JsonBuilder().put("poll_identity", clickListener.holder.adapter.poll.getId())
                .put("poll_option_id", clickListener.holder.option.getId())
                .build();
        PollAnswer answer = new PollAnswer(writer);
        // Half opacity marks the vote as pending until PollVoteCallback sets it back.
        clickListener.holder.statusIcon.setAlpha(.5f);
        clickListener.holder.adapter.answerCache.saveModel(answer, new PollVoteCallback(this, answer));
        // Posted without waiting for the save result. PollsFragment.onEvent parses the text as a
        // JSON object, so poll.toString must give the poll's JSON.
        de.greenrobot.event.EventBus.getDefault().post(new PostEvent(clickListener.holder.adapter.poll.toString(), "Poll"));
    }
}
