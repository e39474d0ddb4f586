/* Stand-in for EasyAndroidAnimations 0.8 (com.easyandroidanimations.library, served only from
 * JitPack, not Maven Central): the fade animations the app uses, written with
 * ViewPropertyAnimator as the library does. */
package com.easyandroidanimations.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Fades a view in: it is made VISIBLE at alpha 0 and its alpha goes to 1. The listener, if any, is
 * told at the end. The duration defaults to {@link #DURATION_LONG}.
 */
public class FadeInAnimation extends Animation {

    private final View view;
    private TimeInterpolator interpolator;
    private long duration;
    private AnimationListener listener;

    public FadeInAnimation(View view) {
        this.view = view;
        this.interpolator = new AccelerateDecelerateInterpolator();
        this.duration = DURATION_LONG;
    }

    @Override
    public void animate() {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f)
                .setInterpolator(interpolator)
                .setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.animate().setListener(null);
                        if (listener != null) {
                            listener.onAnimationEnd(FadeInAnimation.this);
                        }
                    }
                });
    }

    public View getView() {
        return view;
    }

    public TimeInterpolator getInterpolator() {
        return interpolator;
    }

    public FadeInAnimation setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public long getDuration() {
        return duration;
    }

    public FadeInAnimation setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public AnimationListener getListener() {
        return listener;
    }

    public FadeInAnimation setListener(AnimationListener listener) {
        this.listener = listener;
        return this;
    }
}
