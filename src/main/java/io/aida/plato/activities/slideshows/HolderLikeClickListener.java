/*
 * Starts the like toggle for a list row by giving a HolderLikeActionCallback to
 * AccessChecker.checkAccess, with the adapter's context and level. The callback reaches the holder
 * through this listener's holder field.
 */
package io.aida.plato.activities.slideshows;

import android.view.View;

import io.aida.plato.utils.AccessChecker;

class HolderLikeClickListener implements View.OnClickListener {

    final SlideshowViewHolder holder;
    final SlideshowAdapter adapter;

    HolderLikeClickListener(SlideshowViewHolder slideshowViewHolder, SlideshowAdapter slideshowAdapter) {
        this.holder = slideshowViewHolder;
        this.adapter = slideshowAdapter;
    }

    @Override
    public void onClick(View v) {
        AccessChecker.checkAccess(holder.adapter.context, holder.adapter.level, new HolderLikeActionCallback(this));
    }
}
