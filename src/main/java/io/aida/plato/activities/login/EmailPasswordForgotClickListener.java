/*
 * Opens the password-reset request screen. The current level goes into the intent under "level",
 * and this login screen is closed.
 */
package io.aida.plato.activities.login;

import android.content.Intent;
import android.view.View;

import io.aida.plato.utils.IntentBuilder;

class EmailPasswordForgotClickListener implements View.OnClickListener {

    final EmailPasswordLoginActivity activity;

    EmailPasswordForgotClickListener(EmailPasswordLoginActivity activity){
        this.activity = activity;

    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(activity, EmailRequestResetPasswordActivity.class);
        new IntentBuilder(intent).put("level", activity.level).build();
        activity.startActivity(intent);
        // Finishing means the back button does not return to the login form.
        activity.finish();

    }
}
