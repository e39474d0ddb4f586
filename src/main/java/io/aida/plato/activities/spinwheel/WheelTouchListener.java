/*
 * Sends every touch on the wheel image to the fragment's gesture detector and always returns true,
 * consuming the whole touch sequence so scrolls reach SpinWheelGestureListener.
 */
package io.aida.plato.activities.spinwheel;

import android.view.MotionEvent;
import android.view.View;

class WheelTouchListener implements View.OnTouchListener {

    final SpinwheelFragment spinWheelFragment;

    WheelTouchListener(SpinwheelFragment spinWheelFragment) {
        this.spinWheelFragment = spinWheelFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        spinWheelFragment.gestureDetector.onTouchEvent(ev);
        return true;
    }
}
