package io.aida.plato.activities.profile;

import android.content.Context;

import io.aida.plato.utils.AppSettingsClickListener;

/**
 * "Settings" action of the snackbar shown after the storage permission was permanently denied.
 */
class GalleryPermissionSettingsListener extends AppSettingsClickListener {

    final GalleryPermissionListener parent;

    GalleryPermissionSettingsListener(GalleryPermissionListener parent) {
        this.parent = parent;
    }

    @Override
    protected Context context() {
        return parent.listener.fragment.getActivity();
    }
}
