/*
 * Moves the survey pager back one page and updates the navigation buttons for the new position;
 * unlike Next it submits no answer.
 */
package io.aida.plato.activities.polls2;

import android.view.View;

class PreviousClickListener implements View.OnClickListener {
    final SurveyFragment fragment;

    PreviousClickListener(SurveyFragment surveyFragment) {
        this.fragment = surveyFragment;
    }

    @Override
    public void onClick(View view) {
        int item = fragment.questionsPager.getCurrentItem();
        fragment.questionsPager.setCurrentItem(item - 1);
        fragment.updateNavigation(item - 1);
    }
}
