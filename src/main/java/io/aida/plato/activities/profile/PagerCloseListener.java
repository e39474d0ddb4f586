/*
 * Handles clicks on the close icon by hiding the pager view, its mask and the icon itself,
 * reaching ProfileFragment through the callback's click handler.
 */
package io.aida.plato.activities.profile;

import android.view.View;

class PagerCloseListener implements View.OnClickListener {

    final PagerOpenCallback callback;

    PagerCloseListener(PagerOpenCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        this.callback.clickHandler.fragment.pagerView.setVisibility(View.GONE);
        this.callback.clickHandler.fragment.mask.setVisibility(View.GONE);
        this.callback.clickHandler.fragment.closePagerIcon.setVisibility(View.GONE);
    }
}
