/*
 * Unlike ResetPinClickListener, this listener sends no reset request; it only opens the PIN form.
 */
package io.aida.plato.activities.login;

import android.view.View;

class ResetPinSubmitListener implements View.OnClickListener {

    final EmailRequestResetPinActivity activity;

    ResetPinSubmitListener(EmailRequestResetPinActivity activity) {
        this.activity = activity;
    }

    /**
     * Submit delegates straight to openResetPinForm on the activity.
     */
    @Override
    public void onClick(View view) {
        activity.openResetPinForm();
    }
}
