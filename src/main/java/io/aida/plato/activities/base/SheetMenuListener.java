/*
 * Handles clicks in the settings bottom sheet: refresh calls onRefresh, back opens author home,
 * and switch_to_publish toggles publish mode.
 */
package io.aida.plato.activities.base;

import android.view.MenuItem;

import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

class SheetMenuListener implements com.flipboard.bottomsheet.commons.MenuSheetView.OnMenuItemClickListener {

    final BaseLevelActivity activity;

    SheetMenuListener(BaseLevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The sheet closes before the action runs. Every click, even one with an id that matches
        // nothing, is reported as handled by returning true.
        if (activity.bottomSheet.isSheetShowing()) {
            activity.bottomSheet.dismissSheet();
        }
        if (item.getItemId() == R.id.refresh) {
            activity.onRefresh();
        } else if (item.getItemId() == R.id.back) {
            activity.openAuthorHome();
        } else if (item.getItemId() == R.id.switch_to_publish) {
            activity.togglePublishMode();
        }
        return true;
    }
}
