/*
 * When run, this action passes ResetUserCallback to BackgroundRunner, which clears the Crashlytics
 * user fields.
 */
package io.aida.plato;

import com.crashlytics.android.Crashlytics;

import io.aida.plato.utils.Action;
import io.aida.plato.utils.BackgroundRunner;

class ClearUserCallback implements Action {

    final Plato plato;
    final Crashlytics crashlytics;

    ClearUserCallback(Plato plato, Crashlytics crashlytics) {
        this.plato = plato;
        this.crashlytics = crashlytics;
    }

    @Override
    public void execute() {
        BackgroundRunner.run(new ResetUserCallback(this));
    }
}
