/*
 * Unlike ResetPasswordClickListener, this listener sends no reset request; it only opens the form,
 * and the clicked view is ignored.
 */
package io.aida.plato.activities.login;

import android.view.View;

class ResetPasswordSubmitListener implements View.OnClickListener {

    final EmailRequestResetPasswordActivity activity;

    ResetPasswordSubmitListener(EmailRequestResetPasswordActivity activity) {
        this.activity = activity;
    }

    /**
     * Submit delegates straight to openResetPasswordForm on the activity.
     */
    @Override
    public void onClick(View view) {
        activity.openResetPasswordForm();
    }
}
