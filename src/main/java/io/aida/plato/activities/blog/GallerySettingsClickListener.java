package io.aida.plato.activities.blog;

import android.content.Context;

import io.aida.plato.utils.AppSettingsClickListener;

/**
 * "Settings" action of the snackbar shown after the storage permission was permanently denied.
 */
class GallerySettingsClickListener extends AppSettingsClickListener {

    final GalleryPermissionListener parent;

    GallerySettingsClickListener(GalleryPermissionListener parent) {
        this.parent = parent;
    }

    @Override
    protected Context context() {
        return parent.menuListener.activity;
    }
}
