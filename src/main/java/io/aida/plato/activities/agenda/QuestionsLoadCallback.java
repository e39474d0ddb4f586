/*
 * Reacts to a fetch started by loadContent. Only a successful result that arrives while the view
 * is ready and differs from the shown questions calls loadQuestions; failures and unchanged
 * results do nothing.
 */
package io.aida.plato.activities.agenda;

import io.aida.plato.assessments.Question;
import io.aida.plato.data.ResultListener;

class QuestionsLoadCallback extends ResultListener<Question> {
    final QuestionsFragment fragment;

    QuestionsLoadCallback(QuestionsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, Question results) {
        if (success) {
            if (this.fragment.isViewReady()) {
                if (!this.fragment.questions.equals(results)) {
                    this.fragment.loadQuestions();
                }
            }
        }
    }
}
