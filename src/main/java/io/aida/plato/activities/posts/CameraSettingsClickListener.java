package io.aida.plato.activities.posts;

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
        return parent.listener.activity;
    }
}
