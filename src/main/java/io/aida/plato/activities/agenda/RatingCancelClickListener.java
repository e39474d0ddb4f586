/*
 * Handles the rating cancel button: it fades out the rating submit panel through the fragment,
 * then hides the soft keyboard for the fragment's activity.
 */
package io.aida.plato.activities.agenda;

import android.view.View;

import io.aida.plato.utils.BitmapUtils;

class RatingCancelClickListener implements View.OnClickListener {

    final SessionDetailFragment fragment;

    RatingCancelClickListener(SessionDetailFragment sessionDetailFragment) {
        this.fragment = sessionDetailFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.animateHideRatingSubmit();
        BitmapUtils.hideKeyboard(this.fragment.getActivity());
    }
}
