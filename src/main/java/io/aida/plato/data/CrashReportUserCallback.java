/*
 * Background action that tags later crash reports with the signed-in user's id, email and name;
 * saveUserFromResponse builds one after each successful login and hands it to BackgroundRunner.
 */
package io.aida.plato.data;

import com.crashlytics.android.Crashlytics;

import io.aida.plato.assessments.User;
import io.aida.plato.utils.Action;

class CrashReportUserCallback implements Action {

    final UserSessionManager session;
    final User user;

    CrashReportUserCallback(UserSessionManager session, User user) {
        this.session = session;
        this.user = user;
    }

    @Override
    public void run() {
        Crashlytics.setUserIdentifier(user.getId());
        Crashlytics.setUserEmail(user.getEmail());
        Crashlytics.setUserName(user.getName());
    }
}
