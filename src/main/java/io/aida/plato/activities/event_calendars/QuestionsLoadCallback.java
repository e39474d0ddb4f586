/*
 * Handles the result of the sync fetch started by loadContent. It reloads through loadQuestions
 * only when the fetch succeeded, the view is ready and the response differs from the list already
 * shown, so an unchanged result does nothing.
 */
package io.aida.plato.activities.event_calendars;

import io.aida.plato.data.ResultListener;

class QuestionsLoadCallback extends ResultListener<io.aida.plato.assessments.Question> {
    final EventQuestionsFragment fragment;

    QuestionsLoadCallback(EventQuestionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, io.aida.plato.assessments.Question response) {
        if (success && fragment.isViewReady()) {
            if (!fragment.questions.equals(response)) {
                // data changed
                fragment.loadQuestions();
            }
        }
    }
}
