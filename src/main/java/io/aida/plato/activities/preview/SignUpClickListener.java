package io.aida.plato.activities.preview;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.aida.plato.AppConfig;

/**
 * Authors sign up on the platform's web site, not in the app: the button opens the platform
 * (AppConfig.baseUrl) in the browser.
 */
class SignUpClickListener implements View.OnClickListener {

    final AuthorLoginActivity activity;

    SignUpClickListener(AuthorLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.baseUrl)));
    }
}
