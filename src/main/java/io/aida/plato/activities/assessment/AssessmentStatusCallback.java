/*
 * Sets an assessment row's status label from the user's stored answer. It is run through the
 * access check when the adapter binds the row.
 */
package io.aida.plato.activities.assessment;

import android.view.View;

import io.aida.plato.assessments.Assessment;
import io.aida.plato.assessments.AssessmentAnswer;
import io.aida.plato.utils.Action;

class AssessmentStatusCallback implements Action {
    final AssessmentsAdapter adapter;
    final AssessmentAnswer answer;
    final AssessmentViewHolder holder;
    final Assessment assessment;

    AssessmentStatusCallback(AssessmentsAdapter adapter, AssessmentAnswer answer, AssessmentViewHolder holder, Assessment assessment) {
        this.adapter = adapter;
        this.answer = answer;
        this.holder = holder;
        this.assessment = assessment;
    }

    @Override
    public void execute() {
        // An empty answer JSON leaves the label alone; the adapter hides it before binding, so an
        // unstarted assessment shows no status.
        if (answer.getJson().length() != 0) {
            holder.statusLabel.setVisibility(View.VISIBLE);
            // Completed takes precedence over closed: a finished answer on a closed assessment
            // still reads "Completed".
            if (answer.isCompleted()) {
                holder.statusLabel.setText("Completed");
            } else if (assessment.isClosed()) {
                holder.statusLabel.setText("Closed");
            } else {
                holder.statusLabel.setText("In Progress");
            }
        }
    }
}
