/* Stand-in for android-gif-drawable (pl.droidsonroids.gif:android-gif-drawable), whose decoder is
 * native code (libpl_droidsonroids_gif.so) that a JVM host cannot load. This plain Java version reads
 * the GIF's block structure (size, frames, frame delays, loop count) without decoding pixels, and
 * shows the first frame as decoded by BitmapFactory, as a still picture. */
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A GIF read from a raw or drawable resource. The block structure is read to learn the canvas size,
 * the number of frames, each frame's delay and the loop count; the first frame is what is drawn.
 * As in the real library, a frame delay of 0 or 1 hundredths of a second counts as 100 ms, frames
 * without a graphic control block count as 0 ms, and a GIF without a NETSCAPE2.0 block plays once.
 * {@link #start()} runs the animation for its loops (forever for loop count 0); {@link #stop()}
 * ends it.
 */
public class GifDrawable extends Drawable implements Animatable {

    private static final int DEFAULT_FRAME_DURATION_MS = 100;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    private final Bitmap firstFrame;
    private final int width;
    private final int height;
    private final int numberOfFrames;
    private final int duration;
    private final int loopCount;
    private boolean running;

    private final Runnable stopAfterLoops = new Runnable() {
        @Override
        public void run() {
            running = false;
            invalidateSelf();
        }
    };

    /**
     * Reads the GIF in resource {@code id}.
     *
     * @throws Resources.NotFoundException when there is no such resource
     * @throws IOException when the resource cannot be read or is not a GIF
     */
    public GifDrawable(Resources res, int id) throws Resources.NotFoundException, IOException {
        this(readAll(res.openRawResource(id)));
    }

    /** Reads the GIF held in {@code bytes}. */
    public GifDrawable(byte[] bytes) throws IOException {
        Structure gif = new Structure(bytes);
        width = gif.width;
        height = gif.height;
        numberOfFrames = gif.frames;
        duration = gif.duration;
        loopCount = gif.loopCount;
        firstFrame = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /** The length of one loop in milliseconds: the sum of the frame delays. */
    public int getDuration() {
        return duration;
    }

    public int getNumberOfFrames() {
        return numberOfFrames;
    }

    /** How many times the animation plays; 0 means forever. */
    public int getLoopCount() {
        return loopCount;
    }

    @Override
    public void start() {
        unscheduleSelf(stopAfterLoops);
        running = true;
        if (loopCount > 0) {
            scheduleSelf(stopAfterLoops, SystemClock.uptimeMillis() + (long) loopCount * duration);
        }
        invalidateSelf();
    }

    @Override
    public void stop() {
        unscheduleSelf(stopAfterLoops);
        running = false;
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(Canvas canvas) {
        if (firstFrame != null) {
            canvas.drawBitmap(firstFrame, null, getBounds(), paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return paint.getAlpha() == 0 ? PixelFormat.TRANSPARENT : PixelFormat.TRANSLUCENT;
    }

    /** The GIF's block structure, read without decoding any image data. */
    private static final class Structure {
        int width;
        int height;
        int frames;
        int duration;
        int loopCount = 1;

        private final byte[] data;
        private int pos;

        Structure(byte[] data) throws GifIOException {
            this.data = data;
            read();
        }

        private int u8() throws GifIOException {
            if (pos >= data.length) {
                throw new GifIOException("GifError 102: Failed to read from given input (truncated data)");
            }
            return data[pos++] & 0xFF;
        }

        private int u16() throws GifIOException {
            int low = u8();
            return low | (u8() << 8);
        }

        private void skip(int count) throws GifIOException {
            if (pos + count > data.length) {
                throw new GifIOException("GifError 102: Failed to read from given input (truncated data)");
            }
            pos += count;
        }

        private void skipSubBlocks() throws GifIOException {
            int size;
            while ((size = u8()) != 0) {
                skip(size);
            }
        }

        private void read() throws GifIOException {
            if (data.length < 6 || data[0] != 'G' || data[1] != 'I' || data[2] != 'F'
                    || data[3] != '8' || (data[4] != '7' && data[4] != '9') || data[5] != 'a') {
                throw new GifIOException("GifError 103: Data is not in GIF format");
            }
            pos = 6;
            width = u16();
            height = u16();
            int packed = u8();
            skip(2);
            if ((packed & 0x80) != 0) {
                skip(3 * (1 << ((packed & 0x07) + 1)));
            }
            int pendingDelay = -1;
            while (true) {
                if (pos >= data.length) {
                    if (frames == 0) {
                        throw new GifIOException("GifError 1000: No frames found, at least one frame required");
                    }
                    return;
                }
                int block = u8();
                if (block == 0x3B) {
                    break;
                } else if (block == 0x21) {
                    int label = u8();
                    if (label == 0xF9) {
                        int size = u8();
                        int start = pos;
                        u8();
                        int delay = u16();
                        pendingDelay = delay <= 1 ? DEFAULT_FRAME_DURATION_MS : delay * 10;
                        pos = start;
                        skip(size);
                        skipSubBlocks();
                    } else if (label == 0xFF) {
                        int size = u8();
                        String id = size == 11 ? new String(data, pos, Math.min(11, data.length - pos)) : "";
                        skip(size);
                        int sub;
                        while ((sub = u8()) != 0) {
                            int start = pos;
                            if ("NETSCAPE2.0".equals(id) && sub >= 3 && (data[pos] & 0xFF) == 1) {
                                u8();
                                loopCount = u16();
                            }
                            pos = start;
                            skip(sub);
                        }
                    } else {
                        skipSubBlocks();
                    }
                } else if (block == 0x2C) {
                    skip(8);
                    int imagePacked = u8();
                    if ((imagePacked & 0x80) != 0) {
                        skip(3 * (1 << ((imagePacked & 0x07) + 1)));
                    }
                    u8();
                    skipSubBlocks();
                    frames++;
                    if (pendingDelay > 0) {
                        duration += pendingDelay;
                    }
                    pendingDelay = -1;
                } else {
                    throw new GifIOException("GifError 107: Wrong record type detected");
                }
            }
            if (frames == 0) {
                throw new GifIOException("GifError 1000: No frames found, at least one frame required");
            }
        }
    }
}
