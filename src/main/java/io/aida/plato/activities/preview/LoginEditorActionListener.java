/*
 * Runs attemptLogin when the keyboard's Done action fires on the pin field; it always returns
 * false, so the event is never reported as handled.
 */
package io.aida.plato.activities.preview;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class LoginEditorActionListener implements TextView.OnEditorActionListener {
    final AuthorLoginActivity activity;

    LoginEditorActionListener(AuthorLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {

            activity.attemptLogin();
        }
        return false;
    }
}
