/*
 * Closes the agenda's filter panel by calling hideFilter on the fragment held by the
 * FilterButtonListener that opened it; the filters stay as they were.
 */
package io.aida.plato.activities.agenda;

import android.view.View;

class CloseFilterListener implements View.OnClickListener {

    final FilterButtonListener host;

    CloseFilterListener(FilterButtonListener host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        this.host.fragment.hideFilter();
    }
}
