/*
 * Retry button handler that asks TimelineItemModalActivity to load its item again, passing true to
 * loadItem.
 */
package io.aida.plato.activities.posts;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final TimelineItemModalActivity activity;

    RetryClickListener(TimelineItemModalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadItem(true);
    }
}
