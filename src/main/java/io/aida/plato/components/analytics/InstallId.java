/*
 * Returns a random UUID for this install. The UUID file is created on first use, and the string is
 * cached in a static field for the life of the process.
 */
package io.aida.plato.components.analytics;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * Per-installation identifier, stored as a random UUID in a file in the app's files directory.
 */
public class InstallId {
    private static String cachedId = null;
    /**
     * Synchronized so that concurrent first calls in one process don't both create the file. Once
     * a value is cached, it is returned whatever context or filename later calls pass. Any I/O
     * failure is rethrown as an unchecked RuntimeException.
     */
    public synchronized static String getInstallId(Context context, String filename) {
        if (cachedId == null) {
            File idFile = new File(context.getFilesDir(), filename);

            try {
                if (!idFile.exists()) {
                    writeNewId(idFile);
                }

                cachedId = readIdFile(idFile);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        };

        return cachedId;
    }

    private static String readIdFile(File idFile) throws IOException {
        RandomAccessFile raf = new RandomAccessFile(idFile, "r");
        byte[] bytes = new byte[(int) raf.length()];
        raf.readFully(bytes);
        raf.close();
        // Decodes the whole file with the platform default charset; the file holds the UUID text
        // written by writeNewId.
        return new String(bytes);
    }

    private static void writeNewId(File idFile) throws IOException {
        FileOutputStream out = new FileOutputStream(idFile);
        String id = UUID.randomUUID().toString();
        out.write(id.getBytes());
        out.close();
    }
}
