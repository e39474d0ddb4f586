/*
 * Cancel button handler that returns the spin-wheel game to READY, clears the lead form and resets
 * the wheel.
 */
package io.aida.plato.activities.spinwheel;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final SpinwheelFragment spinWheelFragment;

    CancelClickListener(SpinwheelFragment spinWheelFragment) {
        this.spinWheelFragment = spinWheelFragment;
    }

    @Override
    public void onClick(View v) {
        spinWheelFragment.resetGame();
    }

}
