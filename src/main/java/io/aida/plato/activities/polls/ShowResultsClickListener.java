/*
 * Shows the results panel for the current quiz. Its button is visible only in review mode, as set
 * in QuizFragment.bindQuiz.
 */
package io.aida.plato.activities.polls;

import android.view.View;

class ShowResultsClickListener implements View.OnClickListener {
    final QuizFragment fragment;

    ShowResultsClickListener(QuizFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showResultsScreen();
    }
}
