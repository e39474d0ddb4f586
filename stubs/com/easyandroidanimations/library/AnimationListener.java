/* Stand-in for EasyAndroidAnimations 0.8 (com.easyandroidanimations.library, served only from
 * JitPack, not Maven Central): the fade animations the app uses, written with
 * ViewPropertyAnimator as the library does. */
package com.easyandroidanimations.library;

/** Told when an animation has finished. */
public interface AnimationListener {
    void onAnimationEnd(Animation animation);
}
