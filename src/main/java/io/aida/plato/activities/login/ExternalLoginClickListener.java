/*
 * Forwards a tap on its view to ExternalLoginNoPassActivity.submitExternalId and holds only that
 * activity.
 */
package io.aida.plato.activities.login;

import android.view.View;

class ExternalLoginClickListener implements View.OnClickListener {

    final ExternalLoginNoPassActivity activity;

    ExternalLoginClickListener(ExternalLoginNoPassActivity activity){
        this.activity = activity;

    }

    @Override
    public void onClick(View view) {

        activity.submitExternalId();

    }
}
