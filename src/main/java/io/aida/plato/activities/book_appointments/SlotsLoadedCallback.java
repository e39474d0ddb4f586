/*
 * Receives the slot list loaded for SelectSlotsFragment and hides its loading overlay in both
 * outcomes. On success it stores the list as slotSchedule and calls bindUser. On failure it shows
 * a loading-failed toast and leaves the previous schedule in place.
 */
package io.aida.plato.activities.book_appointments;

import android.view.View;

import io.aida.plato.assessments.AppointmentSlotList;
import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.ToastUtils;

class SlotsLoadedCallback extends ResultListener<AppointmentSlotList> {

    final SelectSlotsFragment bookingFragment;

    SlotsLoadedCallback(SelectSlotsFragment bookingMeetingFragment) {
        this.bookingFragment = bookingMeetingFragment;
    }

    @Override
    public void onResult(boolean success, AppointmentSlotList slots) {
        bookingFragment.loadingOverlay.setVisibility(View.GONE);

        if (success) {
            // Assigned before bindUser so that call works with the new list.
            bookingFragment.slotSchedule = slots;
            bookingFragment.bindUser();
        } else {
            ToastUtils.show(bookingFragment.getActivity(), bookingFragment.strings.getString("appointment.message.loadingappointmentslotsfailed"));
        }
    }
}
