/*
 * Publishes the tracks and locations selected in the filter panel's adapter as one
 * AgendaFilterState on the default EventBus, where AgendaFragment and each SessionsListFragment
 * page receive it.
 */
package io.aida.plato.activities.agenda;

import android.view.View;

import de.greenrobot.event.EventBus;

class ApplyFilterListener implements View.OnClickListener {

    final SessionFilterFragment fragment;

    ApplyFilterListener(SessionFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // Publish the chosen tracks and locations on the event bus
        EventBus.getDefault().post(new AgendaFilterState(
                fragment.adapter.getTracks(),
                fragment.adapter.getLocations()));
    }
}
