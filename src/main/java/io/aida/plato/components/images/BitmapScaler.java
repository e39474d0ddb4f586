package io.aida.plato.components.images;

import android.graphics.Bitmap;

/**
 * Scales a bitmap down, keeping its aspect ratio, so that its longer side is at most the maximum
 * size; smaller bitmaps are returned as they are. Used before storing or uploading photos.
 */
public class BitmapScaler {

    private final int maxSize;

    public BitmapScaler(int maxSize) {
        this.maxSize = maxSize;
    }

    public Bitmap scale(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int longer = Math.max(width, height);
        if (longer <= maxSize) {
            return bitmap;
        }
        float factor = maxSize / (float) longer;
        int newWidth = Math.max(1, Math.round(width * factor));
        int newHeight = Math.max(1, Math.round(height * factor));
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    public Bitmap resize(Bitmap bitmap) {
        return scale(bitmap);
    }
}
