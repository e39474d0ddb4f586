package io.aida.plato.activities.agenda;

import android.graphics.Bitmap;

import io.aida.plato.components.feed.FeedItemHolder;

/**
 * Image load callback for one holder. One outcome always reloads holder.item's image. The other
 * reloads it only when the holder now shows a different position.
 */
class AgendaImageCallback implements com.e.b.m {
    final AgendaAdapter adapter;
    final int position;
    final FeedItemHolder holder;

    AgendaImageCallback(AgendaAdapter adapter, int position, FeedItemHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void a() {
        // position was captured when the load started, so a mismatch means the holder was rebound
        // to another item.
        if(position != holder.position) {
            com.e.b.al.a(adapter.context).a(holder.item.getImageUrl()).a(Bitmap.Config.RGB_565).a(holder.sourceImage);
        }
    }

    @Override
    public void b() {
        com.e.b.al.a(adapter.context).a(holder.item.getImageUrl()).a(Bitmap.Config.RGB_565).a(holder.sourceImage);
    }

}
