package io.aida.plato.activities.login;

import android.view.View;

class FacebookLinkedInClickListener implements View.OnClickListener {

    final FacebookLoginActivity activity;

    FacebookLinkedInClickListener(FacebookLoginActivity activity){
        this.activity = activity;

    }

    @Override
    public void onClick(View view) {

        // The overlay waits for the LinkedIn authorisation to succeed.
        activity.startLinkedInLogin();

    }
}
