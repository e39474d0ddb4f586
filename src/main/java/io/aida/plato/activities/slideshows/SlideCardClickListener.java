/*
 * Opens SlidesModalActivity at the tapped slide. It passes the adapter's level, its levelName as
 * feature_id, the card's position and the whole slideshow as a string.
 */
package io.aida.plato.activities.slideshows;

import android.content.Intent;
import android.view.View;

import io.aida.plato.utils.IntentBuilder;

class SlideCardClickListener implements View.OnClickListener {

    final SlideViewHolder holder;
    final SlidesAdapter adapter;

    SlideCardClickListener(SlideViewHolder holder, SlidesAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(holder.adapter.context, SlidesModalActivity.class);
        new IntentBuilder(intent)
                .put("level", holder.adapter.level)
                .put("feature_id", holder.adapter.levelName)
                .put("slide_position", holder.position)
                .put("slideshow", holder.adapter.slideshowData.toString())
                .build();
        holder.adapter.context.startActivity(intent);
    }
}
