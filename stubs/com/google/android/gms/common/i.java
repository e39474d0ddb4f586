// Stand-in sibling of the bundled library fragment com.google.android.gms.common (certificate tables).
package com.google.android.gms.common;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * Certificate-data holder of the certificate tables: keyed by the bytes it is built from,
 * equal to another holder when their certificate bytes match.
 */
abstract class i {
    private static final Charset ISO_8859_1 = Charset.forName("ISO-8859-1");

    private final int keyHash;

    i(byte[] key) {
        keyHash = Arrays.hashCode(key);
    }

    /** The certificate bytes this entry stands for. */
    abstract byte[] a();

    /** Turns a table string into its bytes, one byte per character (ISO-8859-1). */
    static byte[] a(String text) {
        return text.getBytes(ISO_8859_1);
    }

    @Override
    public int hashCode() {
        return keyHash;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof i)) {
            return false;
        }
        return Arrays.equals(a(), ((i) other).a());
    }
}
