/*
 * Handles a group-users sync for UsersFragment. It reloads the users only when the sync succeeded,
 * the view is ready and the synced Speaker is not equal to the one already shown.
 */
package io.aida.plato.activities.connects;

import io.aida.plato.assessments.Speaker;
import io.aida.plato.data.ResultListener;

class UsersChangeCallback extends ResultListener<Speaker> {
    final UsersFragment fragment;

    UsersChangeCallback(UsersFragment usersFragment) {
        fragment = usersFragment;
    }

    @Override
    public void onResult(boolean success, Speaker object) {
        if (success && fragment.isViewReady() && !fragment.group.equals(object)) {
            fragment.loadUsers();
        }
    }
}
