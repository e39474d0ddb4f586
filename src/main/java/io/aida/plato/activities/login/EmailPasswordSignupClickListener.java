/*
 * Forwards a tap on its view to EmailPasswordSignupActivity.attemptSignup and holds only that
 * activity.
 */
package io.aida.plato.activities.login;

import android.view.View;

class EmailPasswordSignupClickListener implements View.OnClickListener {

    final EmailPasswordSignupActivity activity;

    EmailPasswordSignupClickListener(EmailPasswordSignupActivity activity){
        this.activity = activity;

    }

    @Override
    public void onClick(View view) {

        activity.attemptSignup();

    }
}
