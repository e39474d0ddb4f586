/*
 * Steps the quiz back one question. From the first question it returns to the start screen instead
 * of taking currentIndex below 0: index 0 shows the start screen, and index 2 becomes 1.
 */
package io.aida.plato.activities.polls;

import android.view.View;

class PreviousQuestionClickListener implements View.OnClickListener {

    final QuizFragment fragment;

    PreviousQuestionClickListener(QuizFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.currentIndex == 0) {
            fragment.showStartScreen();
            return;
        }
        fragment.currentIndex--;
        fragment.showQuestion();
    }
}
