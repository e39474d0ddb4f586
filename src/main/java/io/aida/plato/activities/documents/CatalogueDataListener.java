/*
 * Observer for catalogue updates: it swaps in fetched data and reloads the list only when the
 * result came remotely, the view is ready and the data differs from what the fragment holds.
 */
package io.aida.plato.activities.documents;

import io.aida.plato.assessments.AssessmentList;
import io.aida.plato.data.ResultListener;

class CatalogueDataListener extends ResultListener<AssessmentList> {
    final CatalogueFragment fragment;

    CatalogueDataListener(CatalogueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean remote, AssessmentList fetched) {
        // Local results and data equal to the current list are ignored, so an unchanged remote
        // reply causes no second reload.
        if(remote && fragment.isViewReady()  && !fragment.catalogueData.equals(fetched)) {
            fragment.catalogueData = fetched;
            fragment.loadCatalogue();
        }
    }
}
