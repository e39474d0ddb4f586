package io.aida.plato.activities.login;

import android.view.View;

class ExternalLoginSkipClickListener implements View.OnClickListener {

    final ExternalLoginNoPassActivity activity;

    ExternalLoginSkipClickListener(ExternalLoginNoPassActivity activity){
        this.activity = activity;

    }

    @Override
    public void onClick(View view) {

        // The text is set before the overlay shows. Skipping still marks the user logged in
        // through completeLogin.
        activity.overlayText.setText(activity.strings.getString("login.labels.skipping.login"));
        activity.overlay.setVisibility(View.VISIBLE);
        activity.completeLogin();

    }
}
