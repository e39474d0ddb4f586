/*
 * Loads the user's stored answers for the fragment's feature and level when the fragment's access
 * check runs it. Each result goes to AnswerLoadListener, which redraws the matching row.
 */
package io.aida.plato.activities.assessment;

import io.aida.plato.data.AnswerStore;
import io.aida.plato.utils.Action;

class AssessmentsLoadCallback implements Action {
    final AssessmentsFragment fragment;

    AssessmentsLoadCallback(AssessmentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        new AnswerStore(fragment.getActivity(), fragment.featureId, fragment.level).load(new AnswerLoadListener(this));
    }
}
