/*
 * On a feedback tap, submits the session rating, animates the submit area away, closes the
 * keyboard and shows a success message from the fragment's string table.
 */
package io.aida.plato.activities.agenda;

import android.support.design.widget.Snackbar;
import android.view.View;

import io.aida.plato.utils.BitmapUtils;

class FeedbackClickListener implements View.OnClickListener {

    final SessionDetailFragment fragment;

    FeedbackClickListener(SessionDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.submitRating();
        fragment.animateHideRatingSubmit();
        BitmapUtils.hideKeyboard(fragment.getActivity());
        Snackbar.make(fragment.getView(), fragment.strings.get("session.message.feedback.success"), Snackbar.LENGTH_LONG).show();
    }
}
