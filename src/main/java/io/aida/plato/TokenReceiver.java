/*
 * Receives the "registrationComplete" local broadcast that Plato registers for. It reads the
 * "sentTokenToServer" flag from the default shared preferences, treating a missing value as false.
 */
package io.aida.plato;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

class TokenReceiver extends BroadcastReceiver {

    final Plato plato;

    TokenReceiver(Plato plato) {
        super();
        this.plato = plato;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(context);
        boolean sentToken = sharedPreferences
                .getBoolean("sentTokenToServer", false);
        if (sentToken) {
        }
    }
}
