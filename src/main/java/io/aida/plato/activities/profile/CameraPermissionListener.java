package io.aida.plato.activities.profile;

import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Same shape as GalleryPermissionListener, except that the first handler launches the camera. The
 * camera writes into the file created by launchCamera.
 */
class CameraPermissionListener implements com.karumi.dexter.a.b.a_2 {
    final PickImageMenuListener listener;
    View.OnClickListener settingsClickListener;

    CameraPermissionListener(PickImageMenuListener listener) {
        this.listener = listener;
        this.settingsClickListener = new CameraPermissionSettingsListener(this);
    }

    @Override
    public void a(com.karumi.dexter.a.b_2 response) {
        listener.fragment.launchCamera();
    }

    @Override
    public void a(com.karumi.dexter.a.a_2 response) {
        if (response.a()) {
            // The Settings action is handled by CameraPermissionSettingsListener.
            Snackbar snackbar = Snackbar.a(listener.fragment.getView(), "Enable permission to camera", 0)
                    .a("Settings", settingsClickListener);

            snackbar.a();

        }

    }

    @Override
    public void a(com.karumi.dexter.a.c_2 request, com.karumi.dexter.n token) {
        token.a();
    }
}
