/*
 * Starts the like toggle on the detail screen by passing a LikeActionCallback to
 * AccessChecker.checkAccess with the fragment's context and level.
 */
package io.aida.plato.activities.slideshows;

import android.view.View;

import io.aida.plato.utils.AccessChecker;

class LikeClickListener implements View.OnClickListener {

    final SlideshowDetailFragment fragment;

    LikeClickListener(SlideshowDetailFragment slideshowDetailFragment) {
        this.fragment = slideshowDetailFragment;
    }

    @Override
    public void onClick(View view) {
        AccessChecker.checkAccess(fragment.context, fragment.level, new LikeActionCallback(this));
    }
}
