/*
 * When run, this action hands UserInfoCallback to BackgroundRunner, which copies the current
 * user's details into Crashlytics.
 */
package io.aida.plato;

import com.crashlytics.android.Crashlytics;

import io.aida.plato.utils.Action;
import io.aida.plato.utils.BackgroundRunner;

class SetUserCallback implements Action {

    final Plato plato;
    final Crashlytics crashlytics;

    SetUserCallback(Plato plato, Crashlytics crashlytics) {
        this.plato = plato;
        this.crashlytics = crashlytics;
    }

    @Override
    public void execute() {
        BackgroundRunner.run(new UserInfoCallback(this));
    }
}
