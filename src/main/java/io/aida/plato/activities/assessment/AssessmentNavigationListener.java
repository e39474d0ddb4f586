package io.aida.plato.activities.assessment;

import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * Previous (step -1) and Next (step 1) of the assessment pager. Next on the last page asks to hand
 * the assessment in, saying how many questions are answered; it does nothing when the assessment
 * is closed or already completed.
 */
class AssessmentNavigationListener implements View.OnClickListener {

    final AssessmentFragment fragment;
    final int step;

    AssessmentNavigationListener(AssessmentFragment fragment, int step) {
        this.fragment = fragment;
        this.step = step;
    }

    @Override
    public void onClick(View view) {
        if (fragment.pagerAdapter == null) {
            return;
        }
        int position = fragment.questionsPager.getCurrentItem();
        int count = fragment.pagerAdapter.getCount();
        int target = position + step;
        if (target >= 0 && target < count) {
            fragment.questionsPager.setCurrentItem(target);
            fragment.updateNavigation(target);
        } else if (step > 0 && fragment.canSubmit()) {
            int answered = fragment.answerStore.getAnswer(fragment.assessment.getId()).getJson().length();
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
            builder.setTitle("Submit Assessment");
            if (answered < count) {
                builder.setMessage("You have answered " + answered + " out of " + count
                        + ". Once you submit your answers you cannot change them. Are you sure you want to finish?");
            } else {
                builder.setMessage("That was the last question. Submit your answers?");
            }
            builder.setPositiveButton("Submit", new AssessmentSubmitListener(fragment));
            builder.setNegativeButton("Cancel", null);
            builder.create().show();
        }
    }
}
