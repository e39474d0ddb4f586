/*
 * Retry button handler for the author home screen; it calls loadData again after a failed load.
 */
package io.aida.plato.activities.preview;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final AuthorHomeActivity activity;

    RetryClickListener(AuthorHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadData();
    }
}
