/*
 * When no user is logged in, sets the profile name to "Login" and hides the status, designation,
 * company, actions container and list header of ProfileFragment.
 */
package io.aida.plato.activities.profile;

import android.view.View;

import io.aida.plato.utils.Action;

class LoginRequiredCallback implements Action {

    final ProfileFragment fragment;

    LoginRequiredCallback(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public void run() {
        fragment.profileName.setText("Login");
        fragment.profileStatus.setVisibility(View.GONE);
        fragment.profileDesignation.setVisibility(View.GONE);
        fragment.profileCompany.setVisibility(View.GONE);
        fragment.actionsContainer.setVisibility(View.GONE);
        fragment.listHeader.setVisibility(View.GONE);
    }
}
