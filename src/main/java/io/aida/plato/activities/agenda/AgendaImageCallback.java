/*
 * Picasso callback for a source image load started by AgendaAdapter, keeping the adapter, the
 * position the load was made for and the holder. On success it reloads only if the holder now
 * shows another position, and on error it always reloads from the holder's item.
 */
package io.aida.plato.activities.agenda;

import android.graphics.Bitmap;

import io.aida.plato.components.feed.FeedItemHolder;

class AgendaImageCallback implements com.squareup.picasso.Callback {
    final AgendaAdapter adapter;
    final int position;
    final FeedItemHolder holder;

    AgendaImageCallback(AgendaAdapter adapter, int position, FeedItemHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        if(position != holder.position) {
            com.squareup.picasso.Picasso.with(adapter.context).load(holder.item.getImageUrl()).config(Bitmap.Config.RGB_565).into(holder.sourceImage);
        }
    }

    @Override
    public void onError() {
        com.squareup.picasso.Picasso.with(adapter.context).load(holder.item.getImageUrl()).config(Bitmap.Config.RGB_565).into(holder.sourceImage);
    }

}
