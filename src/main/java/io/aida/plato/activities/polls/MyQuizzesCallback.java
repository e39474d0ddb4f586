/*
 * Handles the user's own quizzes fetched through the session manager. The fragment's list is
 * replaced and rebuilt only when the result is valid, the view is ready and the list differs.
 */
package io.aida.plato.activities.polls;

import io.aida.plato.assessments.QuizList;
import io.aida.plato.data.ResultListener;

class MyQuizzesCallback extends ResultListener<QuizList> {

    final PollsFragment fragment;

    MyQuizzesCallback(PollsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean valid, QuizList quizzes) {
        if (valid && fragment.isViewReady() && !fragment.quizzes.equals(quizzes)) {
            fragment.quizzes = quizzes;
            fragment.setupQuizList();
        }
    }
}
