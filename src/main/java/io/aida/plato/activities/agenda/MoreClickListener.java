/*
 * Handles the More link on a filter card: for a card with a location it asks the adapter to show
 * all locations, otherwise all tracks.
 */
package io.aida.plato.activities.agenda;

import android.view.View;

class MoreClickListener implements View.OnClickListener {

    final SessionCardHolder holder;
    final FilterAdapter adapter;

    MoreClickListener(SessionCardHolder holder, FilterAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        if (holder.location != null) {
            holder.adapter.showAllLocations();
        }
        else {
            holder.adapter.showAllTracks();
        }
    }
}
