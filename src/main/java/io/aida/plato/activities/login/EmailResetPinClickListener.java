package io.aida.plato.activities.login;

import android.view.View;

class EmailResetPinClickListener implements View.OnClickListener {

    final EmailResetPinActivity activity;

    EmailResetPinClickListener(EmailResetPinActivity activity){
        this.activity = activity;

    }

    @Override
    public void onClick(View view) {

        // Calls submitNewPin directly; this tap sends no request of its own.
        activity.submitNewPin();

    }
}
