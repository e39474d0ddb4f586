package io.aida.plato.activities.agenda;

import io.aida.plato.util.Action;

class RsvpCancelDialogCallback implements Action {
    final RsvpBadgeClickListener badgeListener;

    RsvpCancelDialogCallback(RsvpBadgeClickListener listener) {
        badgeListener = listener;
    }

    @Override
    public void run() {
        android.support.v7.a.t alertDialogBuilder = new android.support.v7.a.t(badgeListener.fragment.getActivity());
        alertDialogBuilder
                .b(badgeListener.fragment.strings.get("session.labels.rsvpcancel_message"))
                .a(badgeListener.fragment.strings.get("session.labels.rsvpcancel_title"));
        alertDialogBuilder
                .a(badgeListener.fragment.strings.get("session.labels.rsvpcancel_ok"),
                        new RsvpCancelConfirmListener(this));
        alertDialogBuilder
                .b(badgeListener.fragment.strings.get("session.labels.rsvpcancel_cancel"),
                        new RsvpCancelDismissListener(this));
        alertDialogBuilder.b().show();
    }
}
