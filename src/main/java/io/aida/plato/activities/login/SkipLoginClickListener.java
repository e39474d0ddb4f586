/*
 * Finishes login without any login request from this class: the click ignores its view and calls
 * completeLogin, the same method that LoginResultCallback calls after a successful login.
 */
package io.aida.plato.activities.login;

import android.view.View;

class SkipLoginClickListener implements View.OnClickListener {

    final EmailPinLoginActivity activity;

    SkipLoginClickListener(EmailPinLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Shows the skipping message on the overlay before completeLogin runs.
        activity.overlayText.setText(activity.strings.get("login.labels.skipping.login"));
        activity.overlay.setVisibility(View.VISIBLE);
        activity.completeLogin();
    }
}
