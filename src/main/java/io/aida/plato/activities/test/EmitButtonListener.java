/*
 * Toggles tone playback for a SoundEmitterActivity. A click reads the frequency text, writes a
 * looped tone through the activity's TonePlayer, and flips the shared playing flag and the input
 * lock together.
 */
package io.aida.plato.activities.test;

import android.view.View;

class EmitButtonListener implements View.OnClickListener {
    final SoundEmitterActivity activity;

    EmitButtonListener(SoundEmitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        if (!activity.playing) {
            final double frequency;
            try {
                // If the text is not a valid double, such as an empty field, the click returns
                // with nothing changed, so playing stays false.
                frequency = Double.parseDouble(activity.frequencyInput.getText().toString());
            } catch (NumberFormatException e) {
                return;
            }
            activity.frequencyInput.setEnabled(false);
            activity.playing = true;
            // writeTone must run first, because playLoop reloads the written buffer and loops over
            // the length it computed.
            activity.tonePlayer.writeTone(frequency);
            activity.tonePlayer.playLoop();
        } else {
            activity.frequencyInput.setEnabled(true);
            activity.tonePlayer.stopPlayback();
            activity.playing = false;

        }
    }
}
