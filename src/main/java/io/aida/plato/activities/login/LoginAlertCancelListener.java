/*
 * Handles the negative button and does nothing else. The dialog closes on its own after the click.
 */
package io.aida.plato.activities.login;

import android.content.DialogInterface;

final class LoginAlertCancelListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
