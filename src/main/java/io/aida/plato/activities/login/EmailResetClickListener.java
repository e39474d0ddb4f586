package io.aida.plato.activities.login;

import android.view.View;

class EmailResetClickListener implements View.OnClickListener {

    final EmailResetPasswordActivity activity;

    EmailResetClickListener(EmailResetPasswordActivity activity) {
        this.activity = activity;
    }

    /**
     * Any click runs submitNewPassword; the clicked view is not used.
     */
    @Override
    public void onClick(View view) {
        activity.submitNewPassword();
    }
}
