/*
 * Handles the Picasso result for a question card's source image. On error it loads the item's
 * default image. On success it does the same only when the holder was rebound meanwhile, which it
 * detects by comparing the position captured at load time with card.position set by
 * QuestionAdapter.bindCard.
 */
package io.aida.plato.activities.event_calendars;

import android.graphics.Bitmap;

import io.aida.plato.components.feed.FeedItemHolder;

class ImageLoadCallback implements com.squareup.picasso.Callback {
    final QuestionAdapter adapter;
    final int position;
    final FeedItemHolder card;

    ImageLoadCallback(QuestionAdapter adapter, int position, FeedItemHolder card) {
        this.adapter = adapter;
        this.position = position;
        this.card = card;
    }

    @Override
    public void onSuccess() {
        // the holder was rebound to another position while loading
        if (position != card.position) {
            // RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888, at the cost of alpha.
            com.squareup.picasso.Picasso.with(adapter.context).load(card.item.getDefaultImage()).config(Bitmap.Config.RGB_565).into(card.sourceImage);
        }
    }

    @Override
    public void onError() {
        com.squareup.picasso.Picasso.with(adapter.context).load(card.item.getDefaultImage()).config(Bitmap.Config.RGB_565).into(card.sourceImage);
    }
}
