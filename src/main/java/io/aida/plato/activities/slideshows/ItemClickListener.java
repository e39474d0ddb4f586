package io.aida.plato.activities.slideshows;

import android.content.Intent;
import android.view.View;

import io.aida.plato.components.fragments.FeatureItemFragmentFactory;

/**
 * Opens the item screen for the holder's current slideshow through FeatureItemFragmentFactory, using
 * the adapter's level and featureId.
 */
class ItemClickListener implements View.OnClickListener {

    final SlideshowViewHolder holder;
    final SlideshowAdapter adapter;

    ItemClickListener(SlideshowViewHolder slideshowViewHolder, SlideshowAdapter slideshowAdapter) {
        this.holder = slideshowViewHolder;
        this.adapter = slideshowAdapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = FeatureItemFragmentFactory.createFeatureItemIntent(holder.adapter.context,
                holder.adapter.level,
                holder.adapter.featureId,
                holder.slideshow.getIdentity());
        holder.adapter.context.startActivity(intent);
    }
}
