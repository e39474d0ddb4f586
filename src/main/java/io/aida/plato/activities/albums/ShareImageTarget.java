package io.aida.plato.activities.albums;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import io.aida.plato.utils.ToastUtils;

/**
 * Receives the album image being shared: saves it as a PNG through the fragment and offers it to
 * other apps with a share chooser.
 */
class ShareImageTarget implements Target {

    final AlbumImagesPagerFragment fragment;

    ShareImageTarget(AlbumImagesPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // The image may arrive after the user left the screen; then there is nothing to share from.
        if (!fragment.isViewReady()) {
            return;
        }
        Uri uri = fragment.saveBitmap(bitmap);
        if (uri == null) {
            ToastUtils.show(fragment.getActivity(), "Unable to share image");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        fragment.startActivity(Intent.createChooser(intent, "Share Image"));
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        if (fragment.isViewReady()) {
            ToastUtils.show(fragment.getActivity(), "Unable to load image");
        }
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
