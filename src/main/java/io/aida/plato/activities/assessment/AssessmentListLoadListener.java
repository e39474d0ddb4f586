package io.aida.plato.activities.assessment;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.AssessmentList;
import io.aida.plato.data.ResultCallback;

class AssessmentListLoadListener extends ResultCallback<AssessmentList> {
    final AssessmentsFragment fragment;

    AssessmentListLoadListener(AssessmentsFragment fragment, BaseFragment base) {
        super(base);
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, AssessmentList assessmentList) {
        // Assigned before setupAssessmentList because that method hands this list to the new
        // adapter. runRefresh follows once the adapter exists.
        fragment.assessmentList = assessmentList;
        fragment.setupAssessmentList();
        fragment.runRefresh();
    }
}
