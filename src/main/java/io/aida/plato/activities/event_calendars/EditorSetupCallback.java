/*
 * Runs as an Action that makes Done on the question field post the typed question through
 * QuestionSubmitListener. EventQuestionsFragment.setupViews passes it to AccessChecker.check.
 */
package io.aida.plato.activities.event_calendars;

import io.aida.plato.utils.Action;

class EditorSetupCallback implements Action {
    final EventQuestionsFragment fragment;

    EditorSetupCallback(EventQuestionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.questionInput.setOnEditorActionListener(new QuestionSubmitListener(this));
    }
}
