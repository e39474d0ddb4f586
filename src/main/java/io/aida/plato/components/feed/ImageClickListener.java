/*
 * Opens the tapped row's image full screen: on click it starts ShowImageModalActivity with the
 * level and the item's image URL as extras. Rows without an image URL ignore the tap.
 */
package io.aida.plato.components.feed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import io.aida.plato.Level;
import io.aida.plato.activities.connects.ShowImageModalActivity;
import io.aida.plato.utils.IntentBuilder;
import io.aida.plato.utils.StringUtils;

class ImageClickListener implements View.OnClickListener{

    final FeedItemHolder holder;
    final Context context;
    final Level level;

    ImageClickListener(FeedItemHolder holder, Context context, Level level) {
        this.holder = holder;
        this.context = context;
        this.level = level;
    }

    @Override
    public void onClick(View view) {
        // The URL is read from holder.item at click time, so a holder rebound to another item
        // opens that item's image.
        if (StringUtils.isNotEmpty(holder.item.getImageUrl())) {
            Intent intent = new Intent(context, ShowImageModalActivity.class);
            new IntentBuilder(intent)
                    .put("level", level)
                    .put("url", holder.item.getImageUrl())
                    .build();
            context.startActivity(intent);
        }
    }
}
