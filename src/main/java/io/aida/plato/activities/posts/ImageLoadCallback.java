/*
 * Picasso callback for a card's source image that reloads the image when the holder has moved to
 * another row while loading.
 */
package io.aida.plato.activities.posts;

import com.squareup.picasso.Callback;

import io.aida.plato.assessments.AdaptiveCard;
import io.aida.plato.components.feed.FeedItemHolder;

class ImageLoadCallback implements Callback {
        final AdaptiveCardAdapter adapter;
        final int position;
        final FeedItemHolder holder;

        ImageLoadCallback(AdaptiveCardAdapter adapter, int position, FeedItemHolder holder) {
            this.adapter = adapter;
            this.position = position;
            this.holder = holder;
        }


        @Override
        public void onSuccess() {
            // For example, suppose a load starts for position 3 and the holder is rebound to
            // position 7. Then 3 != 7, and the image is loaded again from the url of the card now
            // stored on the holder.
            if (position != holder.position) {
                // the holder was rebound to another position meanwhile
                adapter.loadImage(holder, position, ((AdaptiveCard)holder.item).getSource().getImageUrl());
            }
        }

        @Override
        public void onError() {

        }

}
