/*
 * Lets the keyboard's Done action on the signup form start the same signup attempt as the signup
 * button.
 */
package io.aida.plato.activities.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EmailPasswordSignupEditorActionListener implements TextView.OnEditorActionListener {

    final EmailPasswordSignupActivity activity;

    EmailPasswordSignupEditorActionListener(EmailPasswordSignupActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.attemptSignup();
        }
        // Returning false leaves the action unconsumed, so the default Done handling still runs.
        // Any action id other than Done is ignored.
        return false;
    }

}
