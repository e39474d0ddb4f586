/*
 * Handles taps in the preview settings sheet: the sheet is dismissed if it is showing, then the
 * item id picks refresh, author home or the publish-mode toggle. Every click returns true,
 * including ids that match none.
 */
package io.aida.plato.activities.navigation;

import android.view.MenuItem;

import io.aida.plato.app.R;

class PreviewMenuListener implements com.flipboard.bottomsheet.commons.MenuSheetView.OnMenuItemClickListener {

    final ModalActivity modal;

    PreviewMenuListener(final ModalActivity modal) {
        this.modal = modal;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if(modal.bottomSheet.isSheetShowing()) {
            modal.bottomSheet.dismissSheet();
        }

        if(item.getItemId() == R.id.refresh) {
            modal.onRefresh();
        } else if (item.getItemId() == R.id.back) {
            modal.openAuthorHome();
        } else if (item.getItemId() == R.id.switch_to_publish) {
            modal.togglePublishMode();
        }

        return true;
    }
}
