package io.aida.plato.activities.test;

import android.view.View;

class EmitButtonListener implements View.OnClickListener {
    final SoundEmitterActivity activity;

    EmitButtonListener(SoundEmitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // The frequency field is locked while the tone plays and unlocked on stop.
        if (!activity.playing) {
            activity.frequencyInput.setEnabled(false);
            activity.playing = true;
            // The field must hold text that Double.parseDouble accepts.
            activity.tonePlayer.writeTone(Double.parseDouble(activity.frequencyInput.getText().toString()));
            activity.tonePlayer.playLoop();
        } else {
            activity.frequencyInput.setEnabled(true);
            activity.tonePlayer.stopPlayback();
            activity.playing = false;

        }
    }
}
