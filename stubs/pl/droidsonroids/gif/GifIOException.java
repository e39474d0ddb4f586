/* Stand-in for android-gif-drawable (pl.droidsonroids.gif:android-gif-drawable), whose decoder is
 * native code (libpl_droidsonroids_gif.so) that a JVM host cannot load. This plain Java version reads
 * the GIF's block structure (size, frames, frame delays, loop count) without decoding pixels, and
 * shows the first frame as decoded by BitmapFactory, as a still picture. */
package pl.droidsonroids.gif;

import java.io.IOException;

/** Thrown when a resource is not a readable GIF. */
public class GifIOException extends IOException {

    public GifIOException(String message) {
        super(message);
    }
}
