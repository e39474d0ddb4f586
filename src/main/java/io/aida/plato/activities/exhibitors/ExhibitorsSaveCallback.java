/*
 * Handles the result of ExhibitorListFragment's lighter fetch. When it succeeded, the view is
 * ready and the data differs from what is shown, it stores the new list and triggers a full
 * reload.
 */
package io.aida.plato.activities.exhibitors;

import io.aida.plato.assessments.ExhibitorList;
import io.aida.plato.data.ResultListener;

class ExhibitorsSaveCallback extends ResultListener<ExhibitorList> {

    final ExhibitorListFragment fragment;

    ExhibitorsSaveCallback(ExhibitorListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, ExhibitorList exhibitors) {
        // equals skips the rebuild when the fetched list matches the current one.
        if(success && fragment.isViewReady() && !fragment.exhibitors.equals(exhibitors)) {
            fragment.exhibitors = exhibitors;
            fragment.loadExhibitors();
        }
    }
}
