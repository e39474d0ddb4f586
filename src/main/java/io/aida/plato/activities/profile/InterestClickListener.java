/*
 * Toggles one interest when its item is tapped. It changes both the item's style and the
 * fragment's selectedInterests, so the set that load saves matches what is highlighted.
 */
package io.aida.plato.activities.profile;

import android.view.View;
import android.widget.TextView;

import io.aida.plato.assessments.Interest;

import java.util.Arrays;

class InterestClickListener implements View.OnClickListener {

    final GetInterestsFragment fragment;
    final Interest interest;
    final View itemView;
    final TextView titleView;

    InterestClickListener(GetInterestsFragment fragment, Interest interest,
                          View itemView, TextView titleView) {
        this.fragment = fragment;
        this.interest = interest;
        this.itemView = itemView;
        this.titleView = titleView;
    }

    @Override
    public void onClick(View view) {
        // Each branch updates the style and the set together. If only one changed, the highlighted
        // items and the saved selection would disagree.
        if (fragment.selectedInterests.contains(interest)) {
            fragment.themeColors.styleUnselected(itemView,
                    Arrays.asList(titleView));
            fragment.selectedInterests.remove(interest);
        } else {
            fragment.themeColors.styleSelected(itemView,
                    Arrays.asList(titleView));
            fragment.selectedInterests.add(interest);

        }
    }
}
