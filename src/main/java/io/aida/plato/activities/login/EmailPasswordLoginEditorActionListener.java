/*
 * Lets the keyboard's Done action start the same login attempt as the login button.
 */
package io.aida.plato.activities.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EmailPasswordLoginEditorActionListener implements TextView.OnEditorActionListener {

    final EmailPasswordLoginActivity activity;

    EmailPasswordLoginEditorActionListener(EmailPasswordLoginActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.attemptLogin();
        }
        // Returning false leaves the action unconsumed, so the default Done handling still runs.
        // Any action id other than Done is ignored here.
        return false;
    }

}
