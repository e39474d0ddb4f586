/*
 * Records the user as attending a session: it saves a "yes" status, shows a confirmation snackbar
 * and swaps the RSVP button for the badge. It then schedules a reminder before the session starts
 * and posts an event that the session changed. RsvpClickListener passes this callback to
 * requireLogin, and it reaches the fragment through that listener's fragment field.
 */
package io.aida.plato.activities.agenda;

import android.os.Bundle;
import android.support.design.widget.Snackbar;

import io.aida.plato.assessments.Rsvp;
import io.aida.plato.activities.posts.PostEvent;
import io.aida.plato.utils.Action;
import io.aida.plato.utils.JsonBuilder;

import java.util.Date;

import org.json.JSONObject;

class RsvpAttendingCallback implements Action {
    final RsvpClickListener rsvpListener;

    RsvpAttendingCallback(RsvpClickListener listener) {
        rsvpListener = listener;
    }

    @Override
    public void run() {
        JSONObject object = new JsonBuilder()
                .put("status", "yes")
                .put("session_id", rsvpListener.fragment.session.getId())
                .build();
        rsvpListener.fragment.rsvpRepository.save(new Rsvp(object));
        Snackbar.make(rsvpListener.fragment.getView(),
                rsvpListener.fragment.strings.get("session.message.rsvp_attending"),
                Snackbar.LENGTH_LONG)
                .show();
        rsvpListener.fragment.showRsvpBadge();

        // The offset used below is 15 * 60 * 1000 = 900000 ms, so a 10:00 session gets a 9:45
        // reminder. RsvpCancelConfirmListener cancels it with the same tag and session id.
        Bundle bundle = new Bundle();
        bundle.putString("session", rsvpListener.fragment.session.toString());
        bundle.putString("feature_id", rsvpListener.fragment.featureId);
        bundle.putParcelable("level", rsvpListener.fragment.level);

        // Remind 15 minutes before the session starts
        rsvpListener.fragment.reminderScheduler.schedule(
                new Date(rsvpListener.fragment.session.getStartTime().getTime() - (15 * 60 * 1000)),
                "AIDA_RSVP_NOTIFICATION",
                rsvpListener.fragment.session.getId(),
                SendSessionReminder.class,
                bundle
        );

        // The event carries the session as a string with the type "Session", the same pair that
        // posting on cancel uses.
        de.greenrobot.event.EventBus.getDefault().post(new PostEvent(rsvpListener.fragment.session.toString(),
                "Session"));
    }
}
