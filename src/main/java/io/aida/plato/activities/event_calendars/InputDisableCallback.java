/*
 * Runs as an Action that disables the question field. EventQuestionsFragment passes it to
 * AccessChecker.check after EditorSetupCallback.
 */
package io.aida.plato.activities.event_calendars;

import io.aida.plato.utils.Action;

class InputDisableCallback implements Action {
    final EventQuestionsFragment fragment;

    InputDisableCallback(EventQuestionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.questionInput.setEnabled(false);
    }
}
