/*
 * Done button handler: when the wheel config reports complete it swaps the game for the lead form,
 * otherwise it resets the game to READY.
 */
package io.aida.plato.activities.spinwheel;

import android.view.View;

class DoneClickListener implements View.OnClickListener {

    final SpinwheelFragment spinWheelFragment;

    DoneClickListener(SpinwheelFragment spinWheelFragment) {
        this.spinWheelFragment = spinWheelFragment;
    }

    @Override
    public void onClick(View v) {
        if (spinWheelFragment.wheel.getConfig().isComplete()) {
            spinWheelFragment.gameView.setVisibility(View.GONE);
            spinWheelFragment.formView.setVisibility(View.VISIBLE);
        } else {
            spinWheelFragment.resetGame();
        }
    }
}
