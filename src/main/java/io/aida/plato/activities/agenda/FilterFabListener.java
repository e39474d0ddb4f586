/*
 * Calls clearFilters on the filter panel's adapter when the panel's floating button is tapped; the
 * agenda sees no change until Apply posts the filters.
 */
package io.aida.plato.activities.agenda;

import android.view.View;

class FilterFabListener implements View.OnClickListener {

    final FilterLoadCallback callback;

    FilterFabListener(FilterLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        this.callback.fragment.adapter.clearFilters();
    }
}
