/*
 * Clears the user identifier, email and name on the Crashlytics core. ClearUserCallback runs it
 * through BackgroundRunner.
 */
package io.aida.plato;

import io.aida.plato.utils.Action;

class ResetUserCallback implements Action {

    final ClearUserCallback parent;

    ResetUserCallback(ClearUserCallback parent) {
        this.parent = parent;
    }

    @Override
    public void execute() {
        parent.crashlytics.core.setUserIdentifier(null);
        parent.crashlytics.core.setUserEmail(null);
        parent.crashlytics.core.setUserName(null);
    }
}
