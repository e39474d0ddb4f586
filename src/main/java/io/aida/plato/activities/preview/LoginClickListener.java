/*
 * Login button handler; it calls attemptLogin, the same path the pin field's Done action uses.
 */
package io.aida.plato.activities.preview;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
    final AuthorLoginActivity activity;

    LoginClickListener(AuthorLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.attemptLogin();
    }
}
