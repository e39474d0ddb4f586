/*
 * Sets the status line of one survey row once access is granted.
 */
package io.aida.plato.activities.polls2;

import android.view.View;

import io.aida.plato.assessments.SurveyData;
import io.aida.plato.assessments.SurveyResult;
import io.aida.plato.utils.Action;

class SurveyStatusCallback implements Action {
    final SurveyListAdapter adapter;
    final SurveyResult answers;
    final PollViewHolder holder;
    final SurveyData survey;

    SurveyStatusCallback(SurveyListAdapter surveyListAdapter, SurveyResult surveyResult, PollViewHolder pollViewHolder, SurveyData surveyData) {
        this.adapter = surveyListAdapter;
        this.answers = surveyResult;
        this.holder = pollViewHolder;
        this.survey = surveyData;
    }

    @Override
    public void execute() {
        // An empty answers JSON leaves the status hidden. Otherwise completion is checked before
        // closing, so a completed result on a closed survey reads "Completed", and "(Not Synced)"
        // is added when the result is flagged as not synced.
        if (this.answers.toJson().length() != 0) {
            // there are saved answers, show the status
            holder.status.setVisibility(View.VISIBLE);
            if (answers.isComplete()) {
                if (answers.isNotSynced()) {
                    holder.status.setText("Completed (Not Synced)");
                } else {
                    holder.status.setText("Completed");
                }
            } else if (survey.isClosed()) {
                holder.status.setText("Closed");
            } else {
                holder.status.setText("In Progress");
            }
        }
    }
}
