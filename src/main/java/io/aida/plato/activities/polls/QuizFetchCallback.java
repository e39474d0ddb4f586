/*
 * Takes the locally loaded quiz list and picks the quiz with the fragment's itemId. If it is not
 * found, loadItem(true) syncs it behind a loading overlay; if it is found, the quiz is bound at
 * once and synced quietly with loadItem(false). runRefresh follows in both cases.
 */
package io.aida.plato.activities.polls;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.QuizList;
import io.aida.plato.data.ResultCallback;

class QuizFetchCallback extends ResultCallback<QuizList> {

    final QuizFragment fragment;

    QuizFetchCallback(QuizFragment quizFragment, BaseFragment owner) {
        super(owner);
        this.fragment = quizFragment;
    }

    @Override
    public void onResult(boolean result, QuizList quizList) {
        fragment.quiz = quizList.findQuiz(fragment.itemId);
        if (fragment.quiz == null) {
            fragment.loadItem(true);
        } else {
            fragment.bindQuiz();
            fragment.loadItem(false);
        }
        fragment.runRefresh();
    }
}
