/*
 * Action that disables the fragment's question field and sets a fixed English login hint; it goes
 * to AccessChecker.check with QuestionEditorSetup.
 */
package io.aida.plato.activities.agenda;

import io.aida.plato.utils.Action;

class QuestionInputDisabler implements Action {
    final QuestionsFragment fragment;

    QuestionInputDisabler(QuestionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        this.fragment.questionEdit.setEnabled(false);
        this.fragment.questionEdit.setHint("Login to post your questions");
    }
}
