/*
 * Retry button handler; it reloads the detail fragment's item with refreshed set to true.
 */
package io.aida.plato.activities.base;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final BaseDetailFragment fragment;

    RetryClickListener(BaseDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadItem(true);
    }
}
