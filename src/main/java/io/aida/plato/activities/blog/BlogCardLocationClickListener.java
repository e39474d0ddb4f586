/*
 * Opens the location modal for the location of the blog post the card shows, passing the location
 * as JSON together with the level.
 */
package io.aida.plato.activities.blog;

import android.content.Intent;
import android.view.View;

import io.aida.plato.assessments.Location;
import io.aida.plato.utils.IntentBuilder;

class BlogCardLocationClickListener implements View.OnClickListener {

    final BlogCardViewHolder holder;
    final BlogListAdapter adapter;

    BlogCardLocationClickListener(BlogCardViewHolder holder, BlogListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

        Location location = holder.item.getLocation();

        // The modal opens only for a location with coordinates or an address. A missing location,
        // or one with neither, makes the tap do nothing.
        if (location != null && (location.hasCoordinates() || location.hasAddress())) {

            Intent intent = new Intent(holder.adapter.context, LocationModalActivity.class);

            new IntentBuilder(intent)
                    .put("level", holder.adapter.level)
                    .put("location", location.toString())
                    .build();

            holder.adapter.context.startActivity(intent);
        }
    }
}
