package io.aida.plato.activities.agenda;

import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Camera permission callbacks. A grant starts takePhoto. A denial may show a snackbar with a
 * Settings action.
 */
class CameraPermissionListener implements com.karumi.dexter.a.b.a_2 {
    final CameraClickListener owner;
    View.OnClickListener clickListener;

    CameraPermissionListener(CameraClickListener owner){
        this.owner = owner;
        // Built once, so every denial snackbar reuses the same Settings action.
        this.clickListener = new CameraSettingsClickListener(this);
    }

    @Override
    public void a(com.karumi.dexter.a.b_2 permissionGrantedResponse) {
        owner.callback.fragment.takePhoto();
    }

    @Override
    public void a(com.karumi.dexter.a.a_2 permissionDeniedResponse) {
        if (permissionDeniedResponse.a()) {
            Snackbar.a(owner.callback.fragment.getView(), "Enable permission to camera", Snackbar.LENGTH_LONG)
                    .a("Settings", clickListener)
                    .a();
        }
    }

    @Override
    public void a(com.karumi.dexter.a.c_2 permissionRequest, com.karumi.dexter.n permissionToken) {
        permissionToken.a();
    }


}
