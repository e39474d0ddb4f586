/*
 * Picasso result handler for a row image: a failed load shows the other holder's placeholder, and
 * a successful one does too when the captured position no longer matches other's current position.
 */
package io.aida.plato.components.feed;

import android.graphics.Bitmap;

class ImageLoadListener implements com.squareup.picasso.Callback {

    final FeedItemHolder holder;
    final int position;
    final FeedItemHolder other;

    ImageLoadListener(FeedItemHolder holder, int position, FeedItemHolder other) {
        this.holder = holder;
        this.position = position;
        this.other = other;
    }

    @Override
    public void onSuccess() {
        if (position != other.position) {
            // RGB_565 drops alpha and uses two bytes per pixel, half of ARGB_8888.
            com.squareup.picasso.Picasso.with(holder.context).load(other.item.getPlaceholderResId()).config(Bitmap.Config.RGB_565).into(other.sourceImage);
        }
    }

    @Override
    public void onError() {
        com.squareup.picasso.Picasso.with(holder.context).load(other.item.getPlaceholderResId()).config(Bitmap.Config.RGB_565).into(other.sourceImage);
    }
}
