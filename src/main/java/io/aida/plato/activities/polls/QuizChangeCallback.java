/*
 * Reacts to the store's update check. When the result is valid, the view is ready and the list
 * differs from the fragment's, it reloads the full list through reloadQuizzes.
 */
package io.aida.plato.activities.polls;

import io.aida.plato.assessments.QuizList;
import io.aida.plato.data.ResultListener;

class QuizChangeCallback extends ResultListener<QuizList> {
    final PollsFragment fragment;

    QuizChangeCallback(PollsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean valid, QuizList quizzes) {
        if (valid && fragment.isViewReady() && !fragment.quizzes.equals(quizzes)) {
            fragment.reloadQuizzes();
        }
    }
}
