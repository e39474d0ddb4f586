/*
 * Ends BaseFragment's swap from spinner to content: when the wheel's fade-out finishes, the
 * content frame fades in over 150 ms.
 */
package io.aida.plato.activities.base;

class ShowAnimationListener implements com.easyandroidanimations.library.AnimationListener {

    final BaseFragment fragment;

    ShowAnimationListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(com.easyandroidanimations.library.Animation animator) {
        new com.easyandroidanimations.library.FadeInAnimation(fragment.contentFrame)
                .setDuration(150L)
                .animate();
    }

}
