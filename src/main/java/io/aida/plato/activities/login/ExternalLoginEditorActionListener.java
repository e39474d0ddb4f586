/*
 * Lets the keyboard's Done action on the id field submit the external id, as the login button
 * does.
 */
package io.aida.plato.activities.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ExternalLoginEditorActionListener implements TextView.OnEditorActionListener {

    final ExternalLoginNoPassActivity activity;

    ExternalLoginEditorActionListener(ExternalLoginNoPassActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.submitExternalId();
        }
        // Returning false leaves the action unconsumed, so the default Done handling still runs.
        // Other action ids are ignored.
        return false;
    }

}
