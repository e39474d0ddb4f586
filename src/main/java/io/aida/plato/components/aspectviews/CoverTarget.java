/*
 * Picasso target for CoverImageView that hands each loaded bitmap to ImageDisplayUtils. Failures
 * and load starts do nothing, so the placeholder or the previous cover image stays.
 */
package io.aida.plato.components.aspectviews;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import io.aida.plato.utils.ImageDisplayUtils;

class CoverTarget implements Target {
    final CoverImageView view;

    CoverTarget(CoverImageView view) {
        this.view = view;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        ImageDisplayUtils.setBitmapWithEffect(view.getContext(), view, bitmap);
    }

    @Override public void onBitmapFailed(Drawable errorDrawable) {}

    @Override public void onPrepareLoad(Drawable placeHolderDrawable) {}
}
