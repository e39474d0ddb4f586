/*
 * Reacts to the audio permission result. On grant the notes fragment starts recording. On
 * permanent denial a snackbar offers a Settings action, handled by the RecordSettingsClickListener
 * created once with this listener.
 */
package io.aida.plato.activities.agenda;

import android.support.design.widget.Snackbar;
import android.view.View;

class RecordPermissionListener implements com.karumi.dexter.listener.single.PermissionListener {
    final RecordClickListener owner;
    View.OnClickListener clickListener;

    RecordPermissionListener(RecordClickListener owner){
        this.owner = owner;
        this.clickListener = new RecordSettingsClickListener(this);
    }

    @Override
    public void onPermissionGranted(com.karumi.dexter.listener.PermissionGrantedResponse permissionGrantedResponse) {
        owner.callback.fragment.startRecording();
    }

    @Override
    public void onPermissionDenied(com.karumi.dexter.listener.PermissionDeniedResponse permissionDeniedResponse) {
        // An ordinary denial is silent, so the mic tap can simply be retried. Only a permanent
        // denial, after which no system prompt appears, sends the user to settings.
        if (permissionDeniedResponse.isPermanentlyDenied()) {
            Snackbar.make(owner.callback.fragment.getView(), "Enable permission to record audio", Snackbar.LENGTH_LONG)
                    .setAction("Settings", clickListener)
                    .show();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(com.karumi.dexter.listener.PermissionRequest permissionRequest, com.karumi.dexter.PermissionToken permissionToken) {
        permissionToken.continuePermissionRequest();
    }


}
