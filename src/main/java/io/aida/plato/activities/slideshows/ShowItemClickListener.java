/*
 * Opens the user of a card's slideshow when tapped; a slideshow with no user makes the tap do
 * nothing.
 */
package io.aida.plato.activities.slideshows;

import android.view.View;

import io.aida.plato.assessments.User;

class ShowItemClickListener implements View.OnClickListener {

    final SlideshowViewHolder holder;
    final SlideshowAdapter adapter;

    ShowItemClickListener(SlideshowViewHolder holder, SlideshowAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // holder.slideshow is read at tap time, so a recycled holder opens the user of the
        // slideshow it currently shows.
        User user = holder.slideshow.getUser();
        if (null != user)
            holder.openUser(user);
    }
}
