/*
 * Handles profile-image clicks by asking AccessChecker to require login for the fragment's level,
 * with a new PagerOpenCallback that opens the profile pager.
 */
package io.aida.plato.activities.profile;

import android.view.View;

import io.aida.plato.utils.AccessChecker;

class ProfileClickListener implements View.OnClickListener {

    final ProfileFragment fragment;

    ProfileClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AccessChecker.requireLogin(
                this.fragment.getActivity(), this.fragment.level, new PagerOpenCallback(this));
    }

}
