/*
 * Reloads the assessment list through the fragment when a result is found, the fragment's view is
 * ready, and the result differs from the list already held.
 */
package io.aida.plato.activities.assessment;

import io.aida.plato.assessments.AssessmentList;
import io.aida.plato.data.ResultListener;

class AssessmentChangeListener extends ResultListener<AssessmentList> {
    final AssessmentsFragment fragment;

    AssessmentChangeListener(AssessmentsFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onResult(boolean isFound, AssessmentList assessments) {
        if (isFound && fragment.isViewReady() && !fragment.assessmentList.equals(assessments)) {
            fragment.loadAssessments();
        }
    }
}
