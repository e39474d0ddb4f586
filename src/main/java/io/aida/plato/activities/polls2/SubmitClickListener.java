/*
 * Positive-button handler for the submit dialog built by NextClickListener; it marks the survey
 * complete through the survey fragment, which then closes the activity.
 */
package io.aida.plato.activities.polls2;

import android.content.DialogInterface;

class SubmitClickListener implements DialogInterface.OnClickListener {
    final NextClickListener parent;

    SubmitClickListener(NextClickListener nextClickListener) {
        this.parent = nextClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        parent.fragment.submitSurvey();
    }
}
