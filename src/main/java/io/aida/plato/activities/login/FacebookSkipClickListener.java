/*
 * Lets the user skip login by showing the overlay and calling completeLogin.
 */
package io.aida.plato.activities.login;

import android.view.View;

class FacebookSkipClickListener implements View.OnClickListener {

    final FacebookLoginActivity activity;

    FacebookSkipClickListener(FacebookLoginActivity activity){
        this.activity = activity;

    }

    @Override
    public void onClick(View view) {
        // The skipping text replaces the logging-in message that bindData set.
        activity.overlayText.setText(activity.strings.getString("login.labels.skipping.login"));
        activity.overlay.setVisibility(View.VISIBLE);
        activity.completeLogin();
    }
}
