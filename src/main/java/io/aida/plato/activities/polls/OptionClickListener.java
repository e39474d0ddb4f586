/*
 * Handles a tap on one poll option row by running a level access check. SubmitAnswerCallback,
 * which saves the answer, is passed to that check as the action.
 */
package io.aida.plato.activities.polls;

import android.view.View;

import io.aida.plato.utils.AccessChecker;

class OptionClickListener implements View.OnClickListener {

    final OptionViewHolder holder;
    final PollOptionAdapter adapter;

    OptionClickListener(OptionViewHolder holder, PollOptionAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        AccessChecker.checkLevel(holder.adapter.context, holder.adapter.level, new SubmitAnswerCallback(this));
    }
}
