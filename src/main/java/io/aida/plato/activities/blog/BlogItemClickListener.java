/*
 * Opens the detail screen for a tapped blog card: on click it builds a feature-item intent from
 * the holder's adapter context, level and feature id plus the card item's id, and starts it from
 * that context.
 */
package io.aida.plato.activities.blog;

import android.content.Intent;
import android.view.View;

import io.aida.plato.components.fragments.FeatureFragmentFactory;

class BlogItemClickListener implements View.OnClickListener {

    final BlogCardViewHolder holder;
    final BlogListAdapter adapter;

    BlogItemClickListener(BlogCardViewHolder holder, BlogListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        Intent intent = FeatureFragmentFactory.createFeatureItemIntent(holder.adapter.context, holder.adapter.level, holder.adapter.featureId, holder.item.getId());

        holder.adapter.context.startActivity(intent);
    }
}
