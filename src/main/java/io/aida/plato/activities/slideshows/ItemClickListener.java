/*
 * Opens the feature item screen for a tapped list row. FeatureFragmentFactory builds the intent
 * from the adapter's context, level and feature id plus the identity of the slideshow the holder
 * currently shows. The adapter's context then starts it.
 */
package io.aida.plato.activities.slideshows;

import android.content.Intent;
import android.view.View;

import io.aida.plato.components.fragments.FeatureFragmentFactory;

class ItemClickListener implements View.OnClickListener {

    final SlideshowViewHolder holder;
    final SlideshowAdapter adapter;

    ItemClickListener(SlideshowViewHolder slideshowViewHolder, SlideshowAdapter slideshowAdapter) {
        this.holder = slideshowViewHolder;
        this.adapter = slideshowAdapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = FeatureFragmentFactory.createFeatureItemIntent(holder.adapter.context,
                holder.adapter.level,
                holder.adapter.featureId,
                holder.slideshow.getIdentity());
        holder.adapter.context.startActivity(intent);
    }
}
