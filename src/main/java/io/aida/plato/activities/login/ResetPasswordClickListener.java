package io.aida.plato.activities.login;

import android.view.View;

class ResetPasswordClickListener implements View.OnClickListener {

    final EmailRequestResetPasswordActivity activity;

    ResetPasswordClickListener(EmailRequestResetPasswordActivity activity) {
        this.activity = activity;
    }

    /**
     * Any click runs requestPasswordReset; the clicked view itself is not used.
     */
    @Override
    public void onClick(View view) {
        activity.requestPasswordReset();
    }
}
