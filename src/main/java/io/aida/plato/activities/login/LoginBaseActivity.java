package io.aida.plato.activities.login;

import io.aida.plato.AppPrefs;
import io.aida.plato.activities.base.BaseLevelActivity;
import io.aida.plato.activities.splash.SplashNavigator;

public abstract class LoginBaseActivity extends BaseLevelActivity {

    // Marks the login as done and routes back through the splash screen.
    protected void completeLogin(){
        AppPrefs.setLoggedIn(this, true);
        SplashNavigator.route(SplashNavigator.routeHome, this, level);
        // finish() drops the login screen, so Back does not return to it after routing.
        finish();
    }

}
