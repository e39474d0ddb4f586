package io.aida.plato.activities.posts;

import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Permission listener for the camera, used before taking a photo.
 */
class CameraPermissionListener implements com.karumi.dexter.a.b.a_2 {
    final AttachMenuItemListener listener;
    View.OnClickListener settingsClickListener;

    CameraPermissionListener(AttachMenuItemListener listener) {
        this.listener = listener;
        // Built once here and reused by every Snackbar this listener shows.
        settingsClickListener = new CameraSettingsClickListener(this);
    }

    @Override
    public void a(com.karumi.dexter.a.b_2 response) {
        // When the request succeeds, the activity switches publish mode.
        listener.activity.togglePublishMode();
    }

    @Override
    public void a(com.karumi.dexter.a.a_2 response) {
        // The Snackbar appears only when response.a() is true.
        if(response.a()) {
            Snackbar.make(listener.activity.bottomSheet3, "Enable permission to camera", Snackbar.LENGTH_LONG)
                    .setAction("Settings", settingsClickListener)
                    .a();
        }
    }

    @Override
    public void a(com.karumi.dexter.a.c_2 request, com.karumi.dexter.n token) {
        token.a();
    }
}
