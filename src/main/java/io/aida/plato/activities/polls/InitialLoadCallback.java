/*
 * Receives the quiz list from the fragment's initial store load, stores it on the fragment,
 * rebuilds the card list and then asks the fragment to refresh.
 */
package io.aida.plato.activities.polls;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.QuizList;
import io.aida.plato.data.ResultCallback;

class InitialLoadCallback extends ResultCallback<QuizList> {

    final PollsFragment fragment;

    InitialLoadCallback(PollsFragment fragment, BaseFragment baseFragment) {
        super(baseFragment);
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, QuizList quizList) {
        fragment.quizzes = quizList;
        // setupQuizList reads fragment.quizzes, so the assignment above must come first.
        fragment.setupQuizList();
        fragment.runRefresh();
    }
}
