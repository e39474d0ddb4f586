/*
 * Lets the keyboard's Done action submit the new PIN, the same as the reset button does.
 */
package io.aida.plato.activities.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EmailResetPinEditorActionListener implements TextView.OnEditorActionListener {

    final EmailResetPinActivity activity;

    EmailResetPinEditorActionListener(EmailResetPinActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.submitNewPin();
        }
        // Returning false leaves the action unconsumed, so the default Done handling still runs.
        // Other action ids are ignored.
        return false;
    }

}
