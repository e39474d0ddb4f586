/*
 * Sets EventFragment's event from the fetched list by itemId and binds it. When the id is absent
 * it falls back to showLoading, which fetches the single event through EventDataCallback.
 */
package io.aida.plato.activities.event_calendars;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.EventsData;
import io.aida.plato.data.ResultCallback;

class EventLoadCallback extends ResultCallback<EventsData> {
    final EventFragment fragment;

    EventLoadCallback(EventFragment fragment, BaseFragment baseFragment) {
        super(baseFragment);
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean cached, EventsData data) {
        fragment.event = data.findItem(fragment.itemId);
        if (fragment.event == null) {
            fragment.showLoading(true);
        } else {
            fragment.bindEvent();
        }
        // runRefresh runs in both branches, whether the item was found in the list or is being
        // fetched.
        fragment.runRefresh();
    }

}
