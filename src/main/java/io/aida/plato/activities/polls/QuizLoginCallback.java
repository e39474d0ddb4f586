/*
 * Passed by StartQuizClickListener to AccessChecker.requireLogin. When run, it starts the quiz
 * from its first question on that listener's fragment.
 */
package io.aida.plato.activities.polls;

import io.aida.plato.utils.Action;

class QuizLoginCallback implements Action {
    final StartQuizClickListener listener;

    QuizLoginCallback(StartQuizClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.startQuiz();
    }

}
