package io.aida.plato.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows loaded bitmaps with a short fade-in and writes bitmaps to files.
 */
public final class ImageDisplayUtils {

    private static final long FADE_MILLIS = 300L;

    private ImageDisplayUtils() {
    }

    /**
     * Sets the bitmap and fades the view in from transparent.
     */
    public static void setBitmapWithEffect(Context context, ImageView view, Bitmap bitmap) {
        view.setImageBitmap(bitmap);
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(FADE_MILLIS).start();
    }

    public static void display(Context context, ImageView view, Bitmap bitmap) {
        setBitmapWithEffect(context, view, bitmap);
    }

    /**
     * Writes the bitmap as JPEG when the file name ends in .jpg or .jpeg, otherwise as PNG.
     */
    public static void saveToFile(Bitmap bitmap, File file) throws IOException {
        if (bitmap == null) {
            throw new IOException("No bitmap to write to " + file);
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("Cannot create " + parent);
        }
        String name = file.getName().toLowerCase();
        Bitmap.CompressFormat format = name.endsWith(".jpg") || name.endsWith(".jpeg")
                ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(format, 90, out);
        } finally {
            out.close();
        }
    }
}
