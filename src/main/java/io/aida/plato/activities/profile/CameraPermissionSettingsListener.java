package io.aida.plato.activities.profile;

import android.content.Context;

import io.aida.plato.utils.AppSettingsClickListener;

/**
 * "Settings" action of the snackbar shown after the camera permission was permanently denied.
 */
class CameraPermissionSettingsListener extends AppSettingsClickListener {

    final CameraPermissionListener parent;

    CameraPermissionSettingsListener(CameraPermissionListener parent) {
        this.parent = parent;
    }

    @Override
    protected Context context() {
        return parent.listener.fragment.getActivity();
    }
}
