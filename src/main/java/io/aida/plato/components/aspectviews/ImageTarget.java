/*
 * Picasso target that puts a loaded bitmap into an ImageView, optionally through
 * ImageDisplayUtils, and shows the loading and failure placeholders. It tags the view with itself
 * to keep a strong reference during the load. It compares equal to any other target for the same
 * context and view.
 */
package io.aida.plato.components.aspectviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import io.aida.plato.utils.ImageDisplayUtils;
import io.aida.plato.app.R;

public class ImageTarget implements Target {
    private Context context;
    private ImageView imageView;
    private boolean applyEffect;

    public ImageTarget(Context context, ImageView imageView, boolean applyEffect) {
        this.context = context;
        this.imageView = imageView;
        this.applyEffect = applyEffect;

        // Picasso holds targets weakly, so the view's tag keeps this one alive; a later target for
        // the same view replaces it.
        imageView.setTag(this);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        // applyEffect routes the bitmap through ImageDisplayUtils instead of setting it directly.
        if (applyEffect) {
            ImageDisplayUtils.setBitmapWithEffect(context, imageView, bitmap);
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override public void onBitmapFailed(Drawable errorDrawable) {
        imageView.setImageResource(R.drawable.image_loading_failed_placeholder);
    }

    @Override public void onPrepareLoad(Drawable placeHolderDrawable) {
        // Shown when a load begins, before any bitmap arrives.
        imageView.setImageResource(R.drawable.image_loading_placeholder);
    }

    /**
     * Equality ignores applyEffect, so two targets that differ only in that flag are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        ImageTarget that = (ImageTarget) obj;

        if (!context.equals(that.context)) return false;
        return imageView.equals(that.imageView);

    }

    /**
     * Combines the same two fields as equals with the usual multiplier of 31, so equal targets
     * always get equal hashes.
     */
    @Override
    public int hashCode() {
        int result = context.hashCode();
        result = 31 * result + imageView.hashCode();
        return result;
    }
}
