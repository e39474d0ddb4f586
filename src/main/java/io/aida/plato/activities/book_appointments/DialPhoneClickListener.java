/*
 * Opens the phone dialer pre-filled with the phone number of the user held by SelectSlotsFragment.
 * When that user has no number, the click does nothing.
 */
package io.aida.plato.activities.book_appointments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.aida.plato.utils.StringUtils;

class DialPhoneClickListener implements View.OnClickListener {

    final SelectSlotsFragment bookingFragment;

    DialPhoneClickListener(SelectSlotsFragment bookingMeetingFragment) {
        this.bookingFragment = bookingMeetingFragment;
    }


    @Override
    public void onClick(View view) {
        if (StringUtils.isNotEmpty(bookingFragment.user.getPhone())) {
            Intent callIntent;
            // ACTION_DIAL only fills in the dialer, so the user still places the call and the app
            // needs no call permission.
            callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bookingFragment.user.getPhone()));
            bookingFragment.getActivity().startActivity(callIntent);
        }
    }
}
