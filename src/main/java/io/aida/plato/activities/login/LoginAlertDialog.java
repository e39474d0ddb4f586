/*
 * Shows a login prompt whose title, message and button labels are resolved for the given level.
 * Confirming posts a LevelEvent for that level through LoginAlertOkListener; cancelling does
 * nothing.
 */
package io.aida.plato.activities.login;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.activities.base.StringResolver;

public class LoginAlertDialog {

    public static void showLoginAlert(Context context, Level level){

        StringResolver strings = new StringResolver(context, level);

        android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(context);

        dialog.setMessage(strings.getString("login.alert.message"));

        dialog.setTitle(strings.getString("login.labels.login"));

        dialog.setPositiveButton(strings.getString("login.alert.btn"), new LoginAlertOkListener(level));

        dialog.setNegativeButton(strings.getString("login.alert.cancel"), new LoginAlertCancelListener());

        // The dialog is built and shown at once, and no reference to it is kept.
        dialog.create().show();

    }
}
