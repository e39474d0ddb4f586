/* Stand-in for EasyAndroidAnimations 0.8 (com.easyandroidanimations.library, served only from
 * JitPack, not Maven Central): the fade animations the app uses, written with
 * ViewPropertyAnimator as the library does. */
package com.easyandroidanimations.library;

/** The base of the library's animations: each one animates a view when {@link #animate()} runs. */
public abstract class Animation {

    public static final int DURATION_DEFAULT = 300;
    public static final int DURATION_SHORT = 100;
    public static final int DURATION_LONG = 500;

    /** Starts the animation. */
    public abstract void animate();
}
