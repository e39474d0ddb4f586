package io.aida.plato.activities.login;

import android.view.View;

class ResetPinClickListener implements View.OnClickListener {

    final EmailRequestResetPinActivity activity;

    ResetPinClickListener(EmailRequestResetPinActivity activity) {
        this.activity = activity;
    }

    /**
     * Any click runs requestPinReset; the clicked view is not used.
     */
    @Override
    public void onClick(View view) {
        activity.requestPinReset();
    }
}
