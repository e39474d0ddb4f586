// Stand-in sibling of the bundled library fragment com.google.android.gms.common (certificate tables).
package com.google.android.gms.common;

/**
 * Certificate-data holder whose bytes are computed by {@link #b()} on first use and kept afterwards.
 */
abstract class fj extends i {
    private byte[] bytes;

    fj(byte[] key) {
        super(key);
    }

    @Override
    final synchronized byte[] a() {
        if (bytes == null) {
            bytes = b();
        }
        return bytes;
    }

    /** Computes this entry's certificate bytes. */
    protected abstract byte[] b();
}
