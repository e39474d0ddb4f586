/*
 * Click handler for the description. The first tap on a truncated, expandable description lifts
 * the line limit, clears isExpanded and hides read-more. Later taps pass to the row's root view as
 * a normal click.
 */
package io.aida.plato.components.feed;

import android.view.View;

class ExpandToggleListener implements View.OnClickListener {
    final FeedItemHolder owner;
    final boolean expandable;

    ExpandToggleListener(FeedItemHolder owner, boolean expandable) {
        this.owner = owner;
        this.expandable = expandable;
    }

    @Override
    public void onClick(View v) {
        if (expandable) {
            if (owner.isExpanded) {
                owner.topDescription.setMaxLines(Integer.MAX_VALUE);
                owner.isExpanded = !owner.isExpanded;
                // requestLayout remeasures the view for its new height, and invalidate redraws the
                // extra lines.
                owner.topDescription.requestLayout();
                owner.topDescription.invalidate();
                owner.readMore.setVisibility(View.GONE);
            } else {
                owner.rootView.performClick();
            }
        }
    }
}
