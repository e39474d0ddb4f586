/*
 * Toggles one card in the filter panel. A tap adds or removes the card's track or location in the
 * adapter's filter sets and shows or hides the check icon to match.
 */
package io.aida.plato.activities.agenda;

import android.view.View;

class CardClickListener implements View.OnClickListener {

    final SessionCardHolder holder;
    final FilterAdapter adapter;

    CardClickListener(SessionCardHolder holder, FilterAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        // A card shows either a track or a location; toggle its selection
        if (holder.track != null) {

            // contains decides the direction, so a second tap on the same card undoes the first.
            // The icon becomes INVISIBLE rather than GONE, which keeps the card's layout size
            // unchanged.
            if (holder.adapter.trackFilter.contains(holder.track)) {
                holder.adapter.trackFilter.remove(holder.track);
                holder.selectedIcon.setVisibility(View.INVISIBLE);
            }
            else {
                holder.adapter.trackFilter.add(holder.track);
                holder.selectedIcon.setVisibility(View.VISIBLE);
            }
        }
        else {

            // Reached whenever track is null, so the card is handled as a location card even if
            // location is null too.
            if (holder.adapter.locationFilter.contains(holder.location)) {
                holder.adapter.locationFilter.remove(holder.location);
                holder.selectedIcon.setVisibility(View.INVISIBLE);
            }
            else {
                holder.adapter.locationFilter.add(holder.location);
                holder.selectedIcon.setVisibility(View.VISIBLE);
            }
        }
    }
}
