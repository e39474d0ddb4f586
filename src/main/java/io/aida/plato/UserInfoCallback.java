/*
 * Loads the current user for the current level through UserSessionManager and copies their id,
 * email and name into the Crashlytics core, so crash reports carry that identity.
 */
package io.aida.plato;

import io.aida.plato.assessments.User;
import io.aida.plato.data.UserSessionManager;
import io.aida.plato.utils.Action;

class UserInfoCallback implements Action {

    final SetUserCallback parent;

    UserInfoCallback(SetUserCallback parent) {
        this.parent = parent;
    }

    @Override
    public void execute() {
        User user = new UserSessionManager(parent.plato, Plato.getCurrentLevel()).getCurrentUser();
        parent.crashlytics.core.setUserIdentifier(user.getId());
        parent.crashlytics.core.setUserEmail(user.getEmail());
        parent.crashlytics.core.setUserName(user.getName());
    }
}
