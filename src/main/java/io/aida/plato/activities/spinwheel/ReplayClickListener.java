/*
 * Replay button handler that arms the wheel again, skipping Play and any form, and clears the
 * angle held from the last spin.
 */
package io.aida.plato.activities.spinwheel;

import android.view.View;

class ReplayClickListener implements View.OnClickListener {

    final SpinwheelFragment spinWheelFragment;

    ReplayClickListener(SpinwheelFragment spinWheelFragment) {
        this.spinWheelFragment = spinWheelFragment;
    }

    @Override
    public void onClick(View v) {
        // spinning
        spinWheelFragment.state = SpinwheelFragment.STATE_ARMED;
        spinWheelFragment.resetWheel();
        spinWheelFragment.updateButtons();
    }
}
