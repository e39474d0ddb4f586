package io.aida.plato.activities.event_calendars;

import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Handles the camera permission result. Granted starts the capture; denied may offer a snackbar
 * with a Settings action.
 */
class CameraPermissionListener implements com.karumi.dexter.a.b.a_2 {

    final CameraClickListener parent;
    View.OnClickListener settingsAction;

    CameraPermissionListener(CameraClickListener parent) {
        this.parent = parent;
        this.settingsAction = new CameraSettingsClickListener(this);
    }

    @Override
    public void a(com.karumi.dexter.a.b_2 response) {
        parent.parent.fragment.capturePhoto();
    }

    @Override
    public void a(com.karumi.dexter.a.a_2 response) {
        // The snackbar appears only when response.a() is true. Otherwise the denial produces no
        // message.
        if (response.a()) {
            Snackbar.a(parent.parent.fragment.getView(), "Enable permission to camera", Snackbar.LENGTH_LONG)
                    .a("Settings", settingsAction).a();
        }
    }

    @Override
    public void a(com.karumi.dexter.a.c_2 permission, com.karumi.dexter.n token) {
        token.a();
    }
}
