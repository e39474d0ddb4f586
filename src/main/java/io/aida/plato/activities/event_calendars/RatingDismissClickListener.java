/*
 * Dismiss button of the rating submit panel: hides the panel without submitting and calls
 * BitmapUtils.clear with the activity.
 */
package io.aida.plato.activities.event_calendars;

import android.view.View;

import io.aida.plato.utils.BitmapUtils;

class RatingDismissClickListener implements View.OnClickListener {
    final EventFragment fragment;

    RatingDismissClickListener(EventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.ratingSubmitContainer.setVisibility(View.GONE);
        BitmapUtils.clear(fragment.getActivity());
    }
}
