package io.aida.plato.activities.spinwheel;

class SpinStopRunnable implements Runnable {

    final SpinWheelGestureListener gestureListener;

    SpinStopRunnable(SpinWheelGestureListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    @Override
    public void run() {
        // done
        gestureListener.spinWheelFragment.state = 3;
        // Moves to done (3) once the spin has finished, which shows Replay and Done.
        gestureListener.spinWheelFragment.updateButtons();
    }
}
