/*
 * Handles the Next/Finish button of the survey screen. Every press first submits the current
 * page's answer through its QuestionFragment. On any page but the last it moves the pager forward
 * one page and updates the navigation buttons. On the last page it opens a confirmation dialog
 * whose Submit button finishes the survey, unless the survey is closed or already completed.
 */
package io.aida.plato.activities.polls2;

import android.support.v7.app.AlertDialog;
import android.view.View;

import io.aida.plato.assessments.SurveyResult;

class NextClickListener implements View.OnClickListener {
    final SurveyFragment fragment;

    NextClickListener(SurveyFragment surveyFragment) {
        this.fragment = surveyFragment;
    }

    @Override
    public void onClick(View view) {
        int position = fragment.questionsPager.getCurrentItem();
        int questionsCount = fragment.survey.getQuestionCount();
        // With 5 questions, positions run 0 to 4, so only position 4 counts as the finish page.
        boolean isFinish = position == (questionsCount -1);
        QuestionFragment questionFragment = fragment.pagerAdapter.getQuestion(position);
        // Runs on both branches, so the last page's answer is also submitted before the dialog is
        // built.
        questionFragment.submitAnswer();
        if (isFinish) {
            SurveyResult surveyResult = fragment.getSavedResult();
            // nothing to submit if survey is closed or already completed
            if (fragment.survey.isClosed() || fragment.isSurveyCompleted()) {

            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                // A missing result counts as zero answered, which always selects the warning text
                // below.
                int answersCount = surveyResult != null ? surveyResult.getAnsweredCount() : 0;
                // For example, 3 answered of 5 shows the warning that the survey cannot be taken
                // again; 5 of 5 shows the shorter prompt.
                if (answersCount < questionsCount) {
                    builder.setMessage("You have answered " + answersCount + " out of " + questionsCount + ". Once you submit your Answers you cannot take the Survey again. Are you sure you want to finish ?");
                    builder.setTitle("Submit Survey");
                } else {
                    builder.setMessage("That was the last question. Submit your answers?");
                    builder.setTitle("Submit Survey");
                }
                builder.setPositiveButton("Submit", new SubmitClickListener(this));
                builder.setNegativeButton("Cancel", new CancelClickListener(this));
                builder.create().show();
            }
        } else {
            fragment.questionsPager.setCurrentItem(position + 1);
            fragment.updateNavigation(position + 1);
        }
    }
}
