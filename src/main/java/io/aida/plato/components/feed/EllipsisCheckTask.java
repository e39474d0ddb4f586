/*
 * Checks whether the feed item's description was cut off. If it was, this shows the read-more
 * control and sets isExpanded, which ExpandToggleListener reads as "can still be expanded".
 */
package io.aida.plato.components.feed;

import android.text.Layout;
import android.view.View;

class EllipsisCheckTask implements Runnable {
    final FeedItemHolder owner;

    EllipsisCheckTask(FeedItemHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Layout layout = owner.topDescription.getLayout();
        // The layout is null until the text has been laid out, and in that case the check does
        // nothing.
        if (layout != null) {
            int lineCount = layout.getLineCount();
            if (lineCount > 0) {
                // Only the last line is tested, since with a line limit the ellipsis sits on the
                // last visible line.
                boolean truncated = layout.getEllipsisCount(lineCount - 1) > 0;
                if (truncated) {
                    owner.readMore.setVisibility(View.VISIBLE);
                    owner.isExpanded = true;
                }
            }
        }
    }
}
