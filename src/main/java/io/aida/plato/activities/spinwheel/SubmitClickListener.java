/*
 * Submit button handler that hands a SubmitAction to AccessChecker with the fragment's level; the
 * form is read and saved only when the checker calls perform.
 */
package io.aida.plato.activities.spinwheel;

import android.view.View;

import io.aida.plato.utils.AccessChecker;

class SubmitClickListener implements View.OnClickListener {

    final SpinwheelFragment spinWheelFragment;

    SubmitClickListener(SpinwheelFragment spinWheelFragment) {
        this.spinWheelFragment = spinWheelFragment;
    }

    @Override
    public void onClick(View v) {
        AccessChecker.checkAccess(spinWheelFragment.getActivity(), spinWheelFragment.level, new SubmitAction(this));
    }
}
