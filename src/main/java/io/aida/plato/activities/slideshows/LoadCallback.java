/*
 * Sets a slideshow card's like icon to liked or unliked, depending on whether the adapter's item
 * helper holds a like for that slideshow's id.
 */
package io.aida.plato.activities.slideshows;

import io.aida.plato.assessments.Like;
import io.aida.plato.assessments.Slideshow;
import io.aida.plato.utils.Action;

class LoadCallback implements Action {

    final SlideshowViewHolder holder;
    final Slideshow slideshow;

    LoadCallback(SlideshowViewHolder holder, Slideshow slideshow) {
        this.holder = holder;
        this.slideshow = slideshow;
    }

    @Override
    public void execute() {
        // The findLike result is cast to Like, but only whether it is present matters here.
        Like like = (Like) holder.adapter.itemHelper.findLike(this.slideshow.getId());
        if(null != like){
            holder.showLikedIcon();
        } else {
            holder.showUnlikedIcon();
        }
    }
}
