/*
 * Opens the user screen for the second speaker of the holder's current session; speaker2 is
 * visible, and so tappable, only with at least two speakers.
 */
package io.aida.plato.activities.agenda;

import android.view.View;

class Speaker2ClickListener implements View.OnClickListener {
    final SessionViewHolder holder;
    final SessionsAdapter adapter;

    Speaker2ClickListener(SessionViewHolder holder, SessionsAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        this.holder.startUserModal(this.holder.session.getSpeakers().get(1));
    }
}
