/*
 * Shows the outcome of recording a region entry as a toast; the message from the store is not
 * used.
 */
package io.aida.plato;

import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.ToastUtils;

class PersistEntryCallback extends ResultListener<String> {

    final BeaconEnterRunnable parent;

    PersistEntryCallback(BeaconEnterRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean successful, String message) {
        if (successful) {
            ToastUtils.show(parent.plato, "Persisted Entry");
        } else {
            ToastUtils.show(parent.plato, "Persist Entry Failed");
        }
    }
}
