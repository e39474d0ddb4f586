/*
 * Connects LinkedIn authorisation to the profile request: success calls requestLinkedInProfile,
 * and an error only shows a long toast on the application context.
 */
package io.aida.plato.activities.login;

import android.widget.Toast;

import com.linkedin.platform.errors.LIAuthError;
import com.linkedin.platform.listeners.AuthListener;

class LinkedInAuthListener implements AuthListener
{
    final FacebookLoginActivity activity;
    LinkedInAuthListener(FacebookLoginActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAuthSuccess() {
        activity.requestLinkedInProfile();
    }

    @Override
    public void onAuthError(LIAuthError error) {
        Toast.makeText(activity.getApplicationContext(), "failed ", Toast.LENGTH_LONG).show();
    }
}
