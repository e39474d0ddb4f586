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
 * Fades a view out: its alpha goes to 0, then it is made INVISIBLE and its alpha is put back to 1,
 * so a later fade-in or setVisibility shows it again. The listener, if any, is told at the end.
 * The duration defaults to {@link #DURATION_LONG}.
 */
public class FadeOutAnimation extends Animation {

    private final View view;
    private TimeInterpolator interpolator;
    private long duration;
    private AnimationListener listener;

    public FadeOutAnimation(View view) {
        this.view = view;
        this.interpolator = new AccelerateDecelerateInterpolator();
        this.duration = DURATION_LONG;
    }

    @Override
    public void animate() {
        view.animate().alpha(0f)
                .setInterpolator(interpolator)
                .setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setVisibility(View.INVISIBLE);
                        view.setAlpha(1f);
                        view.animate().setListener(null);
                        if (listener != null) {
                            listener.onAnimationEnd(FadeOutAnimation.this);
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

    public FadeOutAnimation setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public long getDuration() {
        return duration;
    }

    public FadeOutAnimation setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public AnimationListener getListener() {
        return listener;
    }

    public FadeOutAnimation setListener(AnimationListener listener) {
        this.listener = listener;
        return this;
    }
}
