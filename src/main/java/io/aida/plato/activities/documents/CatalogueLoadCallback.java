/*
 * Turns a loaded catalogue into the on-screen grid. It takes the list's single assessment, wraps
 * its docs in a DocumentAdapter with the fragment's level and feature id, and installs that
 * adapter on a two-column grid.
 */
package io.aida.plato.activities.documents;

import android.support.v7.widget.GridLayoutManager;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.Assessment;
import io.aida.plato.assessments.AssessmentList;
import io.aida.plato.assessments.CatalogueGroup;
import io.aida.plato.data.ResultCallback;

class CatalogueLoadCallback extends ResultCallback<AssessmentList> {
    final CatalogueFragment fragment;

    CatalogueLoadCallback(CatalogueFragment fragment, BaseFragment f) {
        super(f);
        this.fragment = fragment;
    }
    @Override
    public void onResult(boolean success, AssessmentList catalogueData) {
        GridLayoutManager manager = new GridLayoutManager(fragment.getActivity(), 2);
        Assessment assessment = catalogueData.getSingle();
        // With no single assessment the grid is left as it was, but runRefresh is still called.
        if(assessment != null) {
            CatalogueGroup docs = assessment.getDocs();
            fragment.adapter = new DocumentAdapter(fragment.getActivity(), docs, fragment.level, fragment.featureId);
            fragment.recyclerView.setLayoutManager(manager);
            fragment.recyclerView.setHasFixedSize(true);
            // The view gets the result of wrapAdapter, while fragment.adapter keeps the unwrapped
            // DocumentAdapter.
            fragment.recyclerView.setAdapter(fragment.wrapAdapter(fragment.adapter));
        }
        fragment.runRefresh();
    }
}
