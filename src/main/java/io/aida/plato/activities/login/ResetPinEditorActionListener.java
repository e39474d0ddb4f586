/*
 * Requests a PIN reset when the keyboard's Done action fires; returning false still lets the
 * TextView run its default handling for that action.
 */
package io.aida.plato.activities.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ResetPinEditorActionListener implements TextView.OnEditorActionListener {

    final EmailRequestResetPinActivity activity;

    ResetPinEditorActionListener(EmailRequestResetPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_DONE) {
            activity.requestPinReset();
        }
        return false;
    }
}
