/*
 * Handles the profile bottom-sheet menu. It first closes the sheet if it is showing, then routes
 * the edit, logout and language items to the matching ProfileFragment methods.
 */
package io.aida.plato.activities.profile;

import android.view.MenuItem;

import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

class ProfileMenuListener implements com.flipboard.bottomsheet.commons.MenuSheetView.OnMenuItemClickListener {

    final ProfileFragment owner;

    ProfileMenuListener(ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (owner.bottomSheet.isSheetShowing()) {
            owner.bottomSheet.dismissSheet();
        }
        if (menuItem.getItemId() == R.id.edit) {
            owner.openEditProfile();
        } else if (menuItem.getItemId() == R.id.logout) {
            owner.logout();
        } else if (menuItem.getItemId() == R.id.language) {
            owner.openLanguageSelection();
        }
        // Returns true for every item, including ids that match none of the branches, so each
        // click is reported as handled.
        return true;
    }
}
