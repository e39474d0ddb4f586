/*
 * Result of the author login. Success opens the home screen, which finishes the login activity;
 * failure hides the overlay, logs out of Facebook through LoginManager and shows a "Login failed"
 * toast.
 */
package io.aida.plato.activities.preview;

import android.view.View;

import com.facebook.login.LoginManager;

import io.aida.plato.assessments.AuthorSession;
import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.ToastUtils;

class LoginCallback extends ResultListener<AuthorSession> {
    final AuthorLoginActivity activity;

    LoginCallback(AuthorLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean ok, AuthorSession response) {
        if(ok) {
            activity.openHome();
        } else {
            activity.loginOverlay.setVisibility(View.GONE);
            LoginManager.getInstance().logOut();
            ToastUtils.show(activity, "Login failed");
        }
    }
}
