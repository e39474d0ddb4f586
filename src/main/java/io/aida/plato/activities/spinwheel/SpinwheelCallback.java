package io.aida.plato.activities.spinwheel;

import io.aida.plato.assessments.Spinwheel;
import io.aida.plato.data.ResultListener;

class SpinwheelCallback extends ResultListener<Spinwheel> {

    final SpinwheelFragment spinWheelFragment;

    SpinwheelCallback(SpinwheelFragment spinWheelFragment) {
        this.spinWheelFragment = spinWheelFragment;
    }

    @Override
    public void onResult(boolean result, Spinwheel spinwheel) {
        if (result && spinWheelFragment.isViewReady()) {
            // Compares against the wheel from the last full load, so wheel must already be set. On
            // a change it reloads and returns state to READY.
            if (!spinWheelFragment.wheel.equals(spinwheel)) {
                spinWheelFragment.wheel = spinwheel;
                spinWheelFragment.loadWheel();
                // ready
                spinWheelFragment.state = SpinwheelFragment.STATE_READY;
            }
        }
    }
}
