package io.aida.plato.activities.login;

import android.view.View;

class FacebookLinkedInClickListener implements View.OnClickListener {

    final FacebookLoginActivity activity;

    FacebookLinkedInClickListener(FacebookLoginActivity activity){
        this.activity = activity;

    }

    @Override
    public void onClick(View view) {

        // togglePublishMode here starts LinkedIn authorisation; the overlay waits for that to
        // succeed.
        activity.togglePublishMode();

    }
}
