package io.aida.plato.components.aspectviews;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.e.b.ar;
import com.e.b.bj;

import io.aida.plato.util.BitmapUtils2;

/**
 * Only a loaded bitmap changes the view. Error and placeholder calls keep the placeholder that
 * setCover set.
 */
class CoverTarget implements bj {
    final CoverImageView view;

    CoverTarget(CoverImageView view) {
        this.view = view;
    }

    @Override
    public void a(Bitmap bitmap, ar loadedFrom) {
        BitmapUtils2.setBitmapWithEffect(view.getContext(), view, bitmap);
    }

    @Override public void a(Drawable errorDrawable) {}

    @Override public void b(Drawable placeHolderDrawable) {}
}
