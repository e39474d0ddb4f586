/*
 * Forwards a tap on its view to EmailPasswordLoginActivity.attemptLogin and keeps no state besides
 * that activity.
 */
package io.aida.plato.activities.login;

import android.view.View;

class EmailPasswordLoginClickListener implements View.OnClickListener {

    final EmailPasswordLoginActivity activity;

    EmailPasswordLoginClickListener(EmailPasswordLoginActivity activity){
        this.activity = activity;

    }

    @Override
    public void onClick(View view) {

        activity.attemptLogin();

    }
}
