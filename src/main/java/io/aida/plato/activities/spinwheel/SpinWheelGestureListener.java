/*
 * Turns a swipe on the armed wheel into one spin. It picks a random landing angle, animates the
 * wheel toward it in the swipe's direction, and schedules SpinStopRunnable to mark the game DONE.
 * The other gesture callbacks do nothing.
 */
package io.aida.plato.activities.spinwheel;

import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;

import io.aida.plato.assessments.WheelConfig;
import io.aida.plato.components.gestures.GestureDirections;

import java.util.Random;

class SpinWheelGestureListener implements GestureDetector.OnGestureListener {

    private RotateAnimation animation;
    final SpinwheelFragment spinWheelFragment;

    SpinWheelGestureListener(SpinwheelFragment spinWheelFragment) {
        this.spinWheelFragment = spinWheelFragment;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) { }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, final MotionEvent e2, float distanceX, float distanceY) {

        // only spin when the wheel is armed
        if (spinWheelFragment.state == SpinwheelFragment.STATE_ARMED) {
            WheelConfig config = spinWheelFragment.wheel.getConfig();
            spinWheelFragment.spinSound.start();
            // spun
            spinWheelFragment.state = SpinwheelFragment.STATE_SPINNING;
            Random random1 = new Random();
            final int i = config.getSegmentCount();
            final int nextRandIndex1 = random1.nextInt(i);
            Log.d("SpinWheelFragment", String.valueOf(nextRandIndex1));
            // Example with 8 segments: index 3 gives 3/8*360 = 135, plus nextInt(45) in 0..44, so
            // the target is 135 to 179 degrees. A segment count of 0 throws at nextInt(i), and a
            // count above 360 makes 360 / i zero, which also throws IllegalArgumentException.
            float targetAngle = (nextRandIndex1 / (float) i) * 360 + random1.nextInt(360 / i);

            String rotation = GestureDirections.getDirection(e1.getX(), e1.getY(), e2.getX(), e2.getY(),
                    spinWheelFragment.wheelImage.getWidth(), spinWheelFragment.wheelImage.getRight());

            if (rotation.equals(GestureDirections.clockwise)) {
                // Four full turns minus the target, e.g. 1440 - 135 = 1305 degrees clockwise; the
                // other branch mirrors it with negative angles.
                animation = new RotateAnimation(0f, 1440 - targetAngle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            } else {
                animation = new RotateAnimation(0f, -1440 + targetAngle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            }
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setDuration(5000);
            // fillAfter holds the wheel at its final angle until resetWheel replaces the
            // animation.
            animation.setFillAfter(true);
            spinWheelFragment.wheelImage.startAnimation(animation);
            // Fires 200 ms after the 5000 ms animation, so Replay and Done appear only once the
            // wheel has stopped.
            new Handler().postDelayed(new SpinStopRunnable(this), 5200);
        }

        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) { }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
