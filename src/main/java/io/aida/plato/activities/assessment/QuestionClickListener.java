/*
 * Turns a tap on an option row into an answer submission by running AnswerSubmitCallback through
 * an access check. The check uses the holder adapter's context and level.
 */
package io.aida.plato.activities.assessment;

import android.view.View;

import io.aida.plato.utils.AccessChecker;

class QuestionClickListener implements View.OnClickListener {

    final QuestionViewHolder holder;
    final OptionsAdapter adapter;

    QuestionClickListener(QuestionViewHolder holder, OptionsAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        AccessChecker.check(holder.adapter.context, holder.adapter.level, new AnswerSubmitCallback(this));
    }
}
