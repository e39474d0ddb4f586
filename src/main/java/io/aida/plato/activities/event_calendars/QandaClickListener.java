/*
 * Opens EventQuestionsModalActivity for the current event. It passes level, the localized Q&A
 * title, the event's toString form and the feature id as extras.
 */
package io.aida.plato.activities.event_calendars;

import android.content.Intent;
import android.view.View;

import io.aida.plato.utils.IntentBuilder;

class QandaClickListener implements View.OnClickListener {
    final EventFragment fragment;

    QandaClickListener(EventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // fragment.event must already be loaded, or calling toString on it throws
        // NullPointerException.
        Intent intent = new Intent(fragment.getActivity(), EventQuestionsModalActivity.class);
        new IntentBuilder(intent).put("level", fragment.level)
                .put("title", fragment.strings.get("eventcalendar.labels.qanda"))
                .put("event", fragment.event.toString())
                .put("feature_id", fragment.featureId)
                .apply();
        fragment.startActivity(intent);
    }
}
