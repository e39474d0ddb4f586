package io.aida.plato.activities.profile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * "Settings" action of the snackbar shown after the camera permission was permanently denied. It
 * opens this app's page in the system settings, where the permission can be granted.
 */
class CameraPermissionSettingsListener implements View.OnClickListener {

    final CameraPermissionListener parent;

    CameraPermissionSettingsListener(CameraPermissionListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        Context context = parent.listener.fragment.getActivity();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }
}
