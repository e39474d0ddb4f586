/*
 * Opens the email/password login screen for the same level. Unlike most navigation listeners here,
 * it does not finish the current screen, so back returns to the Facebook login choices.
 */
package io.aida.plato.activities.login;

import android.content.Intent;
import android.view.View;

import io.aida.plato.utils.IntentBuilder;

class FacebookEmailLoginClickListener implements View.OnClickListener {

    final FacebookLoginActivity activity;

    FacebookEmailLoginClickListener(FacebookLoginActivity activity){
        this.activity = activity;

    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(activity, EmailPasswordLoginActivity.class);
        new IntentBuilder(intent).put("level", activity.level).build();
        activity.startActivity(intent);

    }
}
