package io.aida.plato.components.images;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that scales images down to at most the given size on the longer side
 * (see BitmapScaler).
 */
public class ResizeTransform implements Transformation {

    private final int maxSize;

    public ResizeTransform(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap result = new BitmapScaler(maxSize).scale(source);
        // Picasso requires the source to be recycled when a new bitmap is returned.
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        return "resize(" + maxSize + ")";
    }
}
