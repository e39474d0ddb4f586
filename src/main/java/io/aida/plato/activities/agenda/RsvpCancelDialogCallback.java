/*
 * Builds and shows the confirmation dialog for cancelling an RSVP. Its title, message and both
 * button labels come from the fragment's localized strings. The positive button goes to
 * RsvpCancelConfirmListener, which does the cancellation, and the negative one to
 * RsvpCancelDismissListener. Each gets this callback so it can reach the fragment through
 * badgeListener.
 */
package io.aida.plato.activities.agenda;

import io.aida.plato.utils.Action;

class RsvpCancelDialogCallback implements Action {
    final RsvpBadgeClickListener badgeListener;

    RsvpCancelDialogCallback(RsvpBadgeClickListener listener) {
        badgeListener = listener;
    }

    @Override
    public void run() {
        android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(badgeListener.fragment.getActivity());
        alertDialogBuilder
                .setMessage(badgeListener.fragment.strings.get("session.labels.rsvpcancel_message"))
                .setTitle(badgeListener.fragment.strings.get("session.labels.rsvpcancel_title"));
        alertDialogBuilder
                .setPositiveButton(badgeListener.fragment.strings.get("session.labels.rsvpcancel_ok"),
                        new RsvpCancelConfirmListener(this));
        alertDialogBuilder
                .setNegativeButton(badgeListener.fragment.strings.get("session.labels.rsvpcancel_cancel"),
                        new RsvpCancelDismissListener(this));
        alertDialogBuilder.create().show();
    }
}
