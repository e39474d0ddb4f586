/* Stand-in for android-gif-drawable (pl.droidsonroids.gif:android-gif-drawable), whose decoder is
 * native code (libpl_droidsonroids_gif.so) that a JVM host cannot load. This plain Java version reads
 * the GIF's block structure (size, frames, frame delays, loop count) without decoding pixels, and
 * shows the first frame as decoded by BitmapFactory, as a still picture. */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that layouts can name; a GifDrawable is given to it as its background or image.
 * Its src and background attributes load as for any ImageView.
 */
public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
