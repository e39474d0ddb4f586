/*
 * Save button of the rating panel: submits the current rating, hides the panel, calls
 * BitmapUtils.clear and confirms with the ratingsaved snackbar. RatingSavedCallback has already
 * submitted on each change, so this submits once more.
 */
package io.aida.plato.activities.event_calendars;

import android.support.design.widget.Snackbar;
import android.view.View;

import io.aida.plato.utils.BitmapUtils;

class RatingSaveClickListener implements View.OnClickListener {
    final EventFragment fragment;

    RatingSaveClickListener(EventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submitRating();
        fragment.ratingSubmitContainer.setVisibility(View.GONE);
        BitmapUtils.clear(fragment.getActivity());
        Snackbar.make(fragment.getView(), fragment.strings.get("eventcalendar.message.ratingsaved"), Snackbar.LENGTH_LONG).show();
    }
}
