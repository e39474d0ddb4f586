/*
 * Re-runs the profile fragment's login check after a user load succeeds, but only if the
 * fragment's view is ready; failed loads and results that arrive before the view is ready are
 * ignored.
 */
package io.aida.plato.activities.profile;

import io.aida.plato.assessments.User;
import io.aida.plato.data.ResultListener;

class ProfileLoadCallback extends ResultListener<User> {

    final ProfileFragment owner;

    ProfileLoadCallback(ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success, User obj) {
        if (success) {
            if (owner.isViewReady()) {
                owner.checkLogin();
            }
        }
    }
}
