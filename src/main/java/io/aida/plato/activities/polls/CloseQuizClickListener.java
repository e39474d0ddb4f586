/*
 * Finishes the activity that hosts QuizFragment; QuizFragment.bindQuiz attaches it to the close
 * button.
 */
package io.aida.plato.activities.polls;

import android.view.View;

class CloseQuizClickListener implements View.OnClickListener {
    final QuizFragment fragment;

    CloseQuizClickListener(QuizFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
