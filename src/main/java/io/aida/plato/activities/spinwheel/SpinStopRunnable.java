package io.aida.plato.activities.spinwheel;

class SpinStopRunnable implements Runnable {

    final SpinWheelGestureListener gestureListener;

    SpinStopRunnable(SpinWheelGestureListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    @Override
    public void run() {
        // done
        gestureListener.spinWheelFragment.state = SpinwheelFragment.STATE_DONE;
        // Moves to done once the spin has finished, which shows Replay and Done.
        gestureListener.spinWheelFragment.updateButtons();
    }
}
