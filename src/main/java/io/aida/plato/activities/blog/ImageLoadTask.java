/*
 * Loads one image from a blog post's HTML in the background, given a placeholder
 * DelegatingDrawable from HtmlImageGetter and the image URL. doInBackground fetches the bitmap
 * through Picasso off the main thread. onPostExecute then points the placeholder at the result and
 * invalidates the text view.
 */
package io.aida.plato.activities.blog;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.IOException;

public class ImageLoadTask extends AsyncTask<String, Integer, Drawable> {

    final HtmlImageGetter imageGetter;
    DelegatingDrawable drawable;

    public ImageLoadTask(HtmlImageGetter imageGetter, DelegatingDrawable drawable) {
        this.imageGetter = imageGetter;
        this.drawable = drawable;
    }

    @Override
    protected Drawable doInBackground(String... params) {
        return fetchDrawable(params[0]);
    }

    @Override
    protected void onPostExecute(Drawable result) {
        onDrawableLoaded(result);
    }

    // Hands the loaded image to the placeholder and redraws the text view.
    protected void onDrawableLoaded(Drawable result) {
        if (result != null) {
            // The placeholder has no size until now; it takes the image's intrinsic size so the
            // text view can lay it out.
            drawable.setBounds(0, 0, result.getIntrinsicWidth(), result.getIntrinsicHeight());
            drawable.delegate = result;
            imageGetter.view.invalidate();
        }
    }

    public Drawable fetchDrawable(String url) {
        Drawable result;
        try {
            result = new BitmapDrawable(loadBitmap(url));
            result.setBounds(0, 0, result.getIntrinsicWidth(), result.getIntrinsicHeight());
        } catch (Exception e) {
            return null;
        }

        return result;
    }

    private Bitmap loadBitmap(String url) throws IOException {
        return com.squareup.picasso.Picasso.with(imageGetter.context).load(Uri.parse(url)).get();
    }
}
