/*
 * Switches from the signup screen to the email/password login screen. It carries the level over in
 * the intent under "level" and closes the signup screen.
 */
package io.aida.plato.activities.login;

import android.content.Intent;
import android.view.View;

import io.aida.plato.utils.IntentBuilder;

class EmailPasswordSignupLoginClickListener implements View.OnClickListener {

    final EmailPasswordSignupActivity activity;

    EmailPasswordSignupLoginClickListener(EmailPasswordSignupActivity activity){
        this.activity = activity;

    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(activity, EmailPasswordLoginActivity.class);
        new IntentBuilder(intent).put("level", activity.level).build();
        activity.startActivity(intent);
        // Finishing means the back button does not return to the signup form.
        activity.finish();

    }
}
