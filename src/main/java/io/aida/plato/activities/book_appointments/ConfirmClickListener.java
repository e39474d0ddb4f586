/*
 * Click handler for the request button. It runs the access check for the fragment's level, and
 * when the check allows it, ConfirmRequestCallback submits the booking request for the chosen
 * slot.
 */
package io.aida.plato.activities.book_appointments;

import android.view.View;

import io.aida.plato.utils.AccessChecker;

class ConfirmClickListener implements View.OnClickListener {

    final ConfirmMeetingFragment confirmFragment;

    ConfirmClickListener(ConfirmMeetingFragment confirmMeetingFragment) {
        this.confirmFragment = confirmMeetingFragment;
    }

    @Override
    public void onClick(View view) {
        AccessChecker.check(confirmFragment.getActivity(), confirmFragment.level, new ConfirmRequestCallback(this));
    }
}
