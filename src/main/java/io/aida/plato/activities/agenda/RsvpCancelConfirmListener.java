/*
 * Carries out an RSVP cancellation once the user confirms the dialog. It reaches the fragment
 * through the dialog callback and the badge listener. It saves a "no" status, shows a snackbar and
 * cancels the reminder scheduled on attending. It then posts a session change event and shows the
 * RSVP button again.
 */
package io.aida.plato.activities.agenda;

import android.content.DialogInterface;
import android.support.design.widget.Snackbar;

import io.aida.plato.assessments.Rsvp;
import io.aida.plato.activities.posts.PostEvent;
import io.aida.plato.utils.JsonBuilder;

import org.json.JSONObject;

class RsvpCancelConfirmListener implements DialogInterface.OnClickListener {
    final RsvpCancelDialogCallback cancelCallback;

    RsvpCancelConfirmListener(RsvpCancelDialogCallback callback) {
        cancelCallback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Rsvp rsvp = (Rsvp) cancelCallback.badgeListener.
                fragment.rsvpRepository.find(cancelCallback.badgeListener.fragment.session.getId());
        // With no stored RSVP, or one that is not attending, the confirmation does nothing. The
        // badge stays visible and no reminder or event is touched.
        if (rsvp != null && rsvp.isAttending()) {
            JSONObject object = new JsonBuilder()
                    .put("status", "no")
                    .put("session_id", cancelCallback.badgeListener.fragment.session.getId())
                    .build();
            cancelCallback.badgeListener.fragment.rsvpRepository.save(new Rsvp(object));
            Snackbar.make(cancelCallback.badgeListener.fragment.getView(),
                    cancelCallback.badgeListener.fragment.
                            strings.get("session.message.rsvp_cancel"), Snackbar.LENGTH_LONG)
                    .show();

            cancelCallback.badgeListener.fragment.reminderScheduler.cancel(
                    "AIDA_RSVP_NOTIFICATION",
                    cancelCallback.badgeListener.fragment.session.getId(),
                    SendSessionReminder.class);

            de.greenrobot.event.EventBus.getDefault().post(new PostEvent(cancelCallback.badgeListener.fragment.session.toString(),
                    "Session"));
            cancelCallback.badgeListener.fragment.showRsvpButton();
        }
    }
}
