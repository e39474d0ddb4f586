/*
 * Bound to the view quiz button on the results panel. It restarts play from the first question
 * directly, without the login check the start button goes through.
 */
package io.aida.plato.activities.polls;

import android.view.View;

class RetryQuizClickListener implements View.OnClickListener {
    final QuizFragment fragment;

    RetryQuizClickListener(QuizFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startQuiz();
    }
}
