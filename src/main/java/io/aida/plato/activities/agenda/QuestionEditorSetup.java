/*
 * Action that attaches QuestionEditorActionListener to the fragment's question field; setupViews
 * passes it to AccessChecker.check.
 */
package io.aida.plato.activities.agenda;

import io.aida.plato.utils.Action;

class QuestionEditorSetup implements Action {
    final QuestionsFragment fragment;

    QuestionEditorSetup(QuestionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        this.fragment.questionEdit.setOnEditorActionListener(new QuestionEditorActionListener(this));
    }
}
