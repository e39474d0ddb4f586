package io.aida.plato.activities.event_calendars;

import android.graphics.Bitmap;

import io.aida.plato.components.feed.FeedItemHolder;

/**
 * Image callback for one question card; it keeps the position the load was started for.
 */
class ImageLoadCallback implements com.e.b.m {
    final QuestionAdapter adapter;
    final int position;
    final FeedItemHolder card;

    ImageLoadCallback(QuestionAdapter adapter, int position, FeedItemHolder card) {
        this.adapter = adapter;
        this.position = position;
        this.card = card;
    }

    @Override
    public void a() {
        // the holder was rebound to another position while loading
        if (position != card.position) {
            // card.item is the item now bound, so its default image matches the new position.
            com.e.b.al.a(adapter.context).a(card.item.getDefaultImage()).a(Bitmap.Config.RGB_565).a(card.sourceImage);
        }
    }

    @Override
    public void b() {
        // On this path the item's default image is always shown.
        com.e.b.al.a(adapter.context).a(card.item.getDefaultImage()).a(Bitmap.Config.RGB_565).a(card.sourceImage);
    }
}
