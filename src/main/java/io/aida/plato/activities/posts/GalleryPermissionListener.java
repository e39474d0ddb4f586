package io.aida.plato.activities.posts;

import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Permission listener for reading external storage, used before picking an image.
 */
class GalleryPermissionListener implements com.karumi.dexter.a.b.a_2 {
    final AttachMenuItemListener listener;
    View.OnClickListener settingsClickListener;

    GalleryPermissionListener(AttachMenuItemListener listener) {
        this.listener = listener;
        // Built once here and reused by every Snackbar this listener shows.
        settingsClickListener = new GallerySettingsClickListener(this);
    }

    @Override
    public void a(com.karumi.dexter.a.b_2 response) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The activity must match RequestCodes.PICK_IMAGE in its result handling to receive the
        // picked image.
        listener.activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), io.aida.plato.util.RequestCodes.PICK_IMAGE);
    }

    @Override
    public void a(com.karumi.dexter.a.a_2 response) {
        // The Snackbar with a Settings action appears only when response.a() is true. Otherwise
        // nothing is shown.
        if(response.a()) {
            Snackbar.make(listener.activity.bottomSheet3, "Enable permission to read external storage", Snackbar.LENGTH_LONG)
                    .setAction("Settings", settingsClickListener)
                    .a();
        }
    }

    @Override
    public void a(com.karumi.dexter.a.c_2 request, com.karumi.dexter.n token) {
        token.a();
    }

}
