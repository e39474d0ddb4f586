/*
 * Receives Dexter's answer for the microphone permission. A grant starts recording in the notes
 * fragment, which it reaches as parent.parent.fragment.
 */
package io.aida.plato.activities.event_calendars;

import android.support.design.widget.Snackbar;
import android.view.View;

class RecordAudioPermissionListener implements com.karumi.dexter.listener.single.PermissionListener {

    final RecordAudioClickListener parent;
    View.OnClickListener settingsAction;

    RecordAudioPermissionListener(RecordAudioClickListener parent) {
        this.parent = parent;
        // Built once and reused as the Settings action of each denial snackbar.
        this.settingsAction = new RecordAudioSettingsClickListener(this);
    }

    @Override
    public void onPermissionGranted(com.karumi.dexter.listener.PermissionGrantedResponse response) {
            parent.parent.fragment.startRecording();
    }

    @Override
    public void onPermissionDenied(com.karumi.dexter.listener.PermissionDeniedResponse response) {
        // Only a permanent denial gets a snackbar with a Settings action; an ordinary denial shows
        // nothing.
        if (response.isPermanentlyDenied()) {
            Snackbar.make(parent.parent.fragment.getView(), "Enable permission to record audio", Snackbar.LENGTH_LONG)
                    .setAction("Settings", settingsAction).show();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(com.karumi.dexter.listener.PermissionRequest permission, com.karumi.dexter.PermissionToken token) {
        // Goes straight to the system prompt without showing a rationale first.
        token.continuePermissionRequest();
    }
}
