/*
 * Starts recording when the toggle turns on. When it turns off, it stops, resets the recorder to
 * idle and re-prepares it on the same surface, so the next toggle can start again.
 */
package io.aida.plato.activities.test;

import android.view.View;
import android.widget.ToggleButton;

import java.io.IOException;

class RecordToggleListener implements View.OnClickListener {
    final HWRecorderActivity activity;

    RecordToggleListener(HWRecorderActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        ToggleButton rb = (ToggleButton) v;
        if (rb.isChecked()) {
            activity.recorder.start();
        } else {
            try {
                // stop throws RuntimeException when recording ends without usable data; catching
                // it lets the reset and re-prepare still run.
                activity.recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            activity.recorder.reset();
            try {
                activity.prepareRecorder(activity.surfaceHolder.getSurface());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
