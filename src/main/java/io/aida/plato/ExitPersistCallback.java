package io.aida.plato;

import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.ToastUtils;

/**
 * Reports whether the exit from a beacon location was recorded on the server.
 */
class ExitPersistCallback extends ResultListener<String> {

    final BeaconExitDelayRunnable parent;

    ExitPersistCallback(BeaconExitDelayRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean successful, String message) {
        if (successful) {
            ToastUtils.show(parent.parent.plato, "Persisted Exit");
        } else {
            ToastUtils.show(parent.parent.plato, "Persist Exit Failed");
        }
    }
}
