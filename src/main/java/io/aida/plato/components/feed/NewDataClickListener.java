/*
 * Tapping the new-data banner hides it and swaps the adapter's pending items into view through
 * showPending.
 */
package io.aida.plato.components.feed;

import android.view.View;

class NewDataClickListener implements View.OnClickListener {

    final PagedAdapter pagedAdapter;

    NewDataClickListener(PagedAdapter pagedAdapter) {
        this.pagedAdapter = pagedAdapter;
    }

    @Override
    public void onClick(View view) {
        pagedAdapter.newDataView.setVisibility(View.GONE);
        pagedAdapter.showPending();
    }
}
