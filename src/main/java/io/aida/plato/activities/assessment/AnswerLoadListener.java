/*
 * Redraws the row of the assessment whose stored answer just loaded. It reaches the fragment's
 * assessment list and adapter through the callback that created this listener.
 */
package io.aida.plato.activities.assessment;

import io.aida.plato.assessments.Assessment;
import io.aida.plato.assessments.AssessmentAnswer;
import io.aida.plato.data.ResultListener;

class AnswerLoadListener extends ResultListener<AssessmentAnswer> {

    final AssessmentsLoadCallback callback;

    AnswerLoadListener(AssessmentsLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean isSuccess, AssessmentAnswer answer) {
        if (isSuccess) {
            Assessment assessment = callback.fragment.assessmentList.getAssessment(answer.getId());
            // The adapter is null until the list has been set up, and an answer whose assessment
            // is not in the list is skipped.
            if((assessment != null) && (callback.fragment.adapter != null)){
                callback.fragment.adapter.replaceItem(assessment);
            }
        }
    }
}
