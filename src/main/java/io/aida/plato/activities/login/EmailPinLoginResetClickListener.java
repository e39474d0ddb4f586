/*
 * Leaves the PIN login screen for the screen that requests a PIN reset. The level goes under
 * "level", and the PIN login screen is closed.
 */
package io.aida.plato.activities.login;

import android.content.Intent;
import android.view.View;

import io.aida.plato.utils.IntentBuilder;

class EmailPinLoginResetClickListener implements View.OnClickListener {

    final EmailPinLoginActivity activity;

    EmailPinLoginResetClickListener(EmailPinLoginActivity activity){
        this.activity = activity;

    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(activity, EmailRequestResetPinActivity.class);
        new IntentBuilder(intent).put("level", activity.level).build();
        activity.startActivity(intent);
        // Finishing means the back button does not return to the PIN form.
        activity.finish();
    }
}
