package io.aida.plato.activities.agenda;

import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Microphone permission callbacks. A grant starts recording. A denial may show a snackbar with a
 * Settings action.
 */
class RecordPermissionListener implements com.karumi.dexter.a.b.a_2 {
    final RecordClickListener owner;
    View.OnClickListener clickListener;

    RecordPermissionListener(RecordClickListener owner){
        this.owner = owner;
        // Built once, so every denial snackbar reuses the same Settings action.
        this.clickListener = new RecordSettingsClickListener(this);
    }

    @Override
    public void a(com.karumi.dexter.a.b_2 permissionGrantedResponse) {
        owner.callback.fragment.startRecording();
    }

    @Override
    public void a(com.karumi.dexter.a.a_2 permissionDeniedResponse) {
        if (permissionDeniedResponse.a()) {
            Snackbar.a(owner.callback.fragment.getView(), "Enable permission to record audio", Snackbar.LENGTH_LONG)
                    .a("Settings", clickListener)
                    .a();
        }
    }

    @Override
    public void a(com.karumi.dexter.a.c_2 permissionRequest, com.karumi.dexter.n permissionToken) {
        permissionToken.a();
    }


}
