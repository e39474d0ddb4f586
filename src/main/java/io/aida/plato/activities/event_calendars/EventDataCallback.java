/*
 * Handles the single-event fetch started by EventFragment.loadItem. On success it parses the JSON
 * string into an EventItemSession, binds it and swaps the loading overlay for the scroll
 * container.
 */
package io.aida.plato.activities.event_calendars;

import android.view.View;

import io.aida.plato.assessments.EventItemSession;
import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.JsonUtils;

class EventDataCallback extends ResultListener<String> {
    final EventFragment fragment;

    EventDataCallback(EventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, String data) {
        if (success) {
            fragment.event = new EventItemSession(JsonUtils.parse(data));
            fragment.bindEvent();
            fragment.loadingOverlay.setVisibility(View.GONE);
            fragment.scrollContainer.setVisibility(View.VISIBLE);
        } else if (fragment.isViewReady()) {
            fragment.loadingOverlay.setVisibility(View.GONE);
            fragment.content.setVisibility(View.VISIBLE);
        }
    }

}
