/*
 * Refresh button handler; loadData ignores the tap while a load is already running.
 */
package io.aida.plato.activities.preview;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final AuthorHomeActivity activity;

    RefreshClickListener(AuthorHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadData();
    }
}
