package io.aida.plato.activities.agenda;

import android.content.Context;

import io.aida.plato.utils.AppSettingsClickListener;

/**
 * "Settings" action of the snackbar shown after the camera permission was permanently denied.
 */
class CameraSettingsClickListener extends AppSettingsClickListener {

    final CameraPermissionListener parent;

    CameraSettingsClickListener(CameraPermissionListener parent) {
        this.parent = parent;
    }

    @Override
    protected Context context() {
        return parent.owner.callback.fragment.getActivity();
    }
}
