package io.aida.plato.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import io.aida.plato.Level;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Local file layout. Each level (organisation) has its own folder under the app's external files
 * directory (internal files directory when there is no external storage):
 * <pre>
 *   domains/D/organisations/O/content    images named by the downloaded config
 *   domains/D/organisations/O/documents  downloaded documents
 *   domains/D/organisations/O/photos     camera captures and picked images to upload or share
 *   domains/D/organisations/O/notes      photo and audio notes
 * </pre>
 * The directory getters create the folder when missing and throw IOException when they cannot.
 */
public final class FileUtils {

    private static final String CONTENT = "content";
    private static final String DOCUMENTS = "documents";
    private static final String PHOTOS = "photos";
    private static final String NOTES = "notes";

    private FileUtils() {
    }

    /**
     * Creates all of the level's folders.
     */
    public static void setup(Context context, Level level) throws IOException {
        getContentDirectory(context, level);
        getDocumentDirectory(context, level);
        getPhotoDirectory(context, level);
        getNotesDir(context, level);
    }

    /**
     * The application's data file, in the internal files directory.
     */
    public static File getDataFile(Context context) {
        return new File(new File(context.getFilesDir(), "data"), "plato.dat");
    }

    public static File getContentDirectory(Context context, Level level) throws IOException {
        return levelDir(context, level, CONTENT);
    }

    public static File getDocumentDirectory(Context context, Level level) throws IOException {
        return levelDir(context, level, DOCUMENTS);
    }

    public static File getDownloadDir(Context context, Level level) throws IOException {
        return getDocumentDirectory(context, level);
    }

    public static void prepareDownloadDir(Context context, Level level) throws IOException {
        getDocumentDirectory(context, level);
    }

    public static File getPhotoDirectory(Context context, Level level) throws IOException {
        return levelDir(context, level, PHOTOS);
    }

    public static File getImageDirectory(Context context, Level level) throws IOException {
        return getPhotoDirectory(context, level);
    }

    public static File getImageDir(Context context, Level level) throws IOException {
        return getPhotoDirectory(context, level);
    }

    public static File getNotesDir(Context context, Level level) throws IOException {
        return levelDir(context, level, NOTES);
    }

    public static File getMediaDir(Context context, Level level) throws IOException {
        return getNotesDir(context, level);
    }

    /**
     * Writes the bitmap to the file as PNG.
     */
    public static void saveBitmap(Bitmap bitmap, File file) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }

    private static File levelDir(Context context, Level level, String name) throws IOException {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(new File(root, level.getRelativePath()), name);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        return dir;
    }

    /**
     * The file whose path putFile kept under key, or null when there is no saved state or no path.
     */
    public static File getFile(Bundle state, String key) {
        String path = state == null ? null : state.getString(key);
        return path == null ? null : new File(path);
    }

    /**
     * Keeps the file's path under key (nothing for null), so getFile finds the file after the
     * screen is rebuilt.
     */
    public static void putFile(Bundle state, String key, File file) {
        if (file != null) {
            state.putString(key, file.getAbsolutePath());
        }
    }
}
