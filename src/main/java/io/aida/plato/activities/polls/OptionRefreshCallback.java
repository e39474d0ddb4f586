/*
 * Restyles one option row after it is bound, running as the action of AccessChecker.check. It
 * first gives options that carry points in a closed quiz the secondary style and the dark
 * unchecked icon. It then rereads the saved response and sets a checked icon when this option's id
 * is among the stored answers.
 */
package io.aida.plato.activities.polls;

import io.aida.plato.assessments.QuizOption;
import io.aida.plato.assessments.QuizResponse;
import io.aida.plato.utils.Action;
import io.aida.plato.utils.JsonUtils;

import java.util.Arrays;

import org.json.JSONArray;

class OptionRefreshCallback implements Action {

    final PollOptionAdapter adapter;
    final QuizOption option;
    final OptionViewHolder holder;

    OptionRefreshCallback(PollOptionAdapter adapter, QuizOption option, OptionViewHolder holder) {
        this.adapter = adapter;
        this.option = option;
        this.holder = holder;
    }

    @Override
    public void run() {
        // Once the quiz is closed, options that carry points are highlighted
        if (option.getPoints() > 0 && adapter.quiz.isClosed()) {
            adapter.colors.styleSecondary(holder.card, Arrays.asList(holder.titleText, holder.percentageText));
            holder.statusImage.setImageBitmap(adapter.uncheckedBitmapDark);
        }
        // The response is reread from the store on each run and cached on the adapter, where
        // SubmitAnswerCallback also writes it.
        adapter.response = (QuizResponse) adapter.quizStore.getResponse(adapter.quiz.getId());
        if (adapter.response != null) {
            // Answers are keyed by the option set's id. A null array means this set has no stored
            // answer yet, and the row keeps its unchecked icon.
            JSONArray choices = adapter.response.getAnswers(adapter.quizOptions.getId());
            if (choices != null) {
                // Mark the option as checked if the user has chosen it
                for (int i = 0; i < choices.length(); i++) {
                    String choice = JsonUtils.getString(choices, i);
                    if (option.getId().equals(choice)) {
                        // For example, in a closed quiz a chosen option worth 5 points gets the
                        // dark checked icon, while an option worth 0 points, or any option in an
                        // open quiz, gets the normal one.
                        if (option.getPoints() > 0 && adapter.quiz.isClosed()) {
                            holder.statusImage.setImageBitmap(adapter.checkedBitmapDark);
                        } else {
                            holder.statusImage.setImageBitmap(adapter.checkedBitmap);
                        }

                    }
                }
            }
        }
    }
}
