package io.aida.plato.activities.event_calendars;

import android.content.Context;

import io.aida.plato.utils.AppSettingsClickListener;

/**
 * "Settings" action of the snackbar shown after the record audio permission was permanently
 * denied.
 */
class RecordAudioSettingsClickListener extends AppSettingsClickListener {

    final RecordAudioPermissionListener parent;

    RecordAudioSettingsClickListener(RecordAudioPermissionListener parent) {
        this.parent = parent;
    }

    @Override
    protected Context context() {
        return parent.parent.parent.fragment.getActivity();
    }
}
