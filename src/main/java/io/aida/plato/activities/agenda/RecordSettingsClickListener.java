package io.aida.plato.activities.agenda;

import android.content.Context;

import io.aida.plato.utils.AppSettingsClickListener;

/**
 * "Settings" action of the snackbar shown after the record audio permission was permanently
 * denied.
 */
class RecordSettingsClickListener extends AppSettingsClickListener {

    final RecordPermissionListener parent;

    RecordSettingsClickListener(RecordPermissionListener parent) {
        this.parent = parent;
    }

    @Override
    protected Context context() {
        return parent.owner.callback.fragment.getActivity();
    }
}
