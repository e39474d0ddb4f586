package io.aida.plato.components.feed;

import android.graphics.Bitmap;

/**
 * position is captured when the listener is created.
 */
class ImageLoadListener implements com.e.b.m {

    final FeedItemHolder holder;
    final int position;
    final FeedItemHolder other;

    ImageLoadListener(FeedItemHolder holder, int position, FeedItemHolder other) {
        this.holder = holder;
        this.position = position;
        this.other = other;
    }

    /**
     * Resets other's image to the placeholder only if other.position no longer equals the captured
     * position. RGB_565 uses 2 bytes per pixel and has no alpha.
     */
    @Override
    public void a() {
        if (position != other.position) {
            com.e.b.al.a(holder.context).a(other.item.getPlaceholderResId()).a(Bitmap.Config.RGB_565).a(other.sourceImage);
        }
    }

    /**
     * Always resets other's image to the placeholder.
     */
    @Override
    public void b() {
        com.e.b.al.a(holder.context).a(other.item.getPlaceholderResId()).a(Bitmap.Config.RGB_565).a(other.sourceImage);
    }
}
