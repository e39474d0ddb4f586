/*
 * Opens the email/password signup screen for the same level. It does not finish the Facebook
 * screen, so back returns to it.
 */
package io.aida.plato.activities.login;

import android.content.Intent;
import android.view.View;

import io.aida.plato.utils.IntentBuilder;

class FacebookSignupClickListener implements View.OnClickListener {

    final FacebookLoginActivity activity;

    FacebookSignupClickListener(FacebookLoginActivity activity){
        this.activity = activity;

    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(activity, EmailPasswordSignupActivity.class);
        new IntentBuilder(intent).put("level", activity.level).build();
        activity.startActivity(intent);

    }
}
