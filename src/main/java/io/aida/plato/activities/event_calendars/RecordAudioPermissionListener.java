package io.aida.plato.activities.event_calendars;

import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Same flow as CameraPermissionListener, but for the microphone. Granted starts recording; denied
 * may offer a Settings snackbar.
 */
class RecordAudioPermissionListener implements com.karumi.dexter.a.b.a_2 {

    final RecordAudioClickListener parent;
    View.OnClickListener settingsAction;

    RecordAudioPermissionListener(RecordAudioClickListener parent) {
        this.parent = parent;
        this.settingsAction = new RecordAudioSettingsClickListener(this);
    }

    @Override
    public void a(com.karumi.dexter.a.b_2 response) {
            // Started here, the recording controls appear only after permission is granted.
            parent.parent.fragment.startRecording();
    }

    @Override
    public void a(com.karumi.dexter.a.a_2 response) {
        if (response.a()) {
            Snackbar.a(parent.parent.fragment.getView(), "Enable permission to record audio", Snackbar.LENGTH_LONG)
                    .a("Settings", settingsAction).a();
        }
    }

    @Override
    public void a(com.karumi.dexter.a.c_2 permission, com.karumi.dexter.n token) {
        token.a();
    }
}
