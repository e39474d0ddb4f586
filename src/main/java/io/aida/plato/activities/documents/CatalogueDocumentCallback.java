/*
 * Handles the catalogue result for a single-document screen. It looks up the owner's item in the
 * returned catalogue, then either downloads that document or asks the owner to load the item
 * again, and refreshes the owner in every case.
 */
package io.aida.plato.activities.documents;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.Assessment;
import io.aida.plato.assessments.AssessmentList;
import io.aida.plato.assessments.CatalogueGroup;
import io.aida.plato.data.ResultCallback;

import java.io.IOException;

class CatalogueDocumentCallback extends ResultCallback<AssessmentList> {
    final DocumentDownloadFragment owner;

    CatalogueDocumentCallback(DocumentDownloadFragment owner,
                          BaseFragment fragment) {
        super(fragment);
        this.owner = owner;
    }

    @Override
    public void onResult(boolean isLast, AssessmentList assessmentData) {
        Assessment assessment = assessmentData.getSingle();
        if (assessment != null) {
            CatalogueGroup catalogue = assessment.getDocs();
            // Only runs when an assessment came back; otherwise owner.document keeps whatever
            // value it had before this result.
            owner.document = catalogue.findDocument(owner.itemId);
        }
        if (owner.document == null) {
            owner.loadItem(true);
        } else {
            try {
                owner.downloadDocument();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        owner.runRefresh();
    }
}
