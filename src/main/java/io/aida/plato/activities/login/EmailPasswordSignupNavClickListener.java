/*
 * Switches from the email/password login screen to the signup screen. It passes the same level
 * under "level" and then finishes the login screen.
 */
package io.aida.plato.activities.login;

import android.content.Intent;
import android.view.View;

import io.aida.plato.utils.IntentBuilder;

class EmailPasswordSignupNavClickListener implements View.OnClickListener {

    final EmailPasswordLoginActivity activity;

    EmailPasswordSignupNavClickListener(EmailPasswordLoginActivity activity){
        this.activity = activity;

    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(activity, EmailPasswordSignupActivity.class);
        new IntentBuilder(intent).put("level", activity.level).build();
        activity.startActivity(intent);
        // Finishing replaces the login screen rather than stacking the signup screen on top of it.
        activity.finish();

    }
}
