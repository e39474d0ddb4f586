package io.aida.plato.activities.spinwheel;

import android.view.View;

class PlayClickListener implements View.OnClickListener {

    final SpinwheelFragment spinWheelFragment;

    PlayClickListener(SpinwheelFragment spinWheelFragment) {
        this.spinWheelFragment = spinWheelFragment;
    }

    @Override
    public void onClick(View view) {
        // When a form is required it is shown before spinning, and SubmitAction arms the wheel
        // afterwards. Otherwise Play arms the wheel so the next swipe spins.
        if(spinWheelFragment.wheel.getConfig().requiresForm()) {
            spinWheelFragment.gameView.setVisibility(View.GONE);
            spinWheelFragment.formView.setVisibility(View.VISIBLE);
        } else {
            // spinning
            spinWheelFragment.state = SpinwheelFragment.STATE_ARMED;
            spinWheelFragment.updateButtons();
        }
    }
}
