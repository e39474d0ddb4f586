/*
 * Opens the comments modal for the slideshow bound to a list row, sending the same extras as
 * CommentsClickListener. Context, level and feature id come from the holder's adapter. The
 * slideshow is read from the holder on each click, so a recycled row sends the item it currently
 * shows.
 */
package io.aida.plato.activities.slideshows;

import android.content.Intent;
import android.view.View;

import io.aida.plato.activities.posts.CommentsModalActivity;
import io.aida.plato.utils.IntentBuilder;

class HolderCommentsClickListener implements View.OnClickListener {

    final SlideshowViewHolder holder;
    final SlideshowAdapter adapter;

    HolderCommentsClickListener(SlideshowViewHolder slideshowViewHolder, SlideshowAdapter slideshowAdapter) {
        this.holder = slideshowViewHolder;
        this.adapter = slideshowAdapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.adapter.context,CommentsModalActivity.class);
        new IntentBuilder(intent).put("level",holder.adapter.level)
                .put("data",holder.slideshow.toString())
                .put("identity",holder.slideshow.getIdentity())
                .put("feature_id",holder.adapter.featureId)
                .put("type","Slideshow").build();
        holder.adapter.context.startActivity(intent);
    }
}
