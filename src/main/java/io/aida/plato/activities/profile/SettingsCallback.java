/*
 * Runs after `ProfileFragment.load` confirms login and opens the settings bottom-sheet menu.
 */
package io.aida.plato.activities.profile;

import io.aida.plato.utils.Action;

class SettingsCallback implements Action {

    final ProfileFragment fragment;

    SettingsCallback(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public void run() {
        this.fragment.showSettingsMenu();
    }
}
