/*
 * Pressing Submit in the dialog from AssessmentNavigationListener hands the assessment in through
 * submitAssessment, which stores the completed answer and finishes the activity.
 */
package io.aida.plato.activities.assessment;

import android.content.DialogInterface;

/**
 * Confirm button of the hand-in dialog.
 */
class AssessmentSubmitListener implements DialogInterface.OnClickListener {

    final AssessmentFragment fragment;

    AssessmentSubmitListener(AssessmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.submitAssessment();
    }
}
