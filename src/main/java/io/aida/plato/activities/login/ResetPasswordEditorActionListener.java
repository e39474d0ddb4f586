/*
 * Requests a password reset when the keyboard's Done action fires; returning false still lets the
 * TextView run its default handling for that action.
 */
package io.aida.plato.activities.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ResetPasswordEditorActionListener implements TextView.OnEditorActionListener {

    final EmailRequestResetPasswordActivity activity;

    ResetPasswordEditorActionListener(EmailRequestResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_DONE) {
            activity.requestPasswordReset();
        }
        return false;
    }
}
