/*
 * Starts the quiz from the start panel's button, but only through AccessChecker.requireLogin.
 * requireLogin receives a QuizLoginCallback, which reads this listener's fragment to call
 * startQuiz.
 */
package io.aida.plato.activities.polls;

import android.view.View;

import io.aida.plato.utils.AccessChecker;

class StartQuizClickListener implements View.OnClickListener {
    final QuizFragment fragment;

    StartQuizClickListener(QuizFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AccessChecker.requireLogin(fragment.getActivity(), fragment.level, new QuizLoginCallback(this));
    }

}
