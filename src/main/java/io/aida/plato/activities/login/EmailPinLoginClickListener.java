/*
 * Forwards a tap on its view to EmailPinLoginActivity.attemptLogin and holds only that activity.
 */
package io.aida.plato.activities.login;

import android.view.View;

class EmailPinLoginClickListener implements View.OnClickListener {

    final EmailPinLoginActivity activity;

    EmailPinLoginClickListener(EmailPinLoginActivity activity){
        this.activity = activity;

    }

    @Override
    public void onClick(View view) {

        activity.attemptLogin();

    }
}
