/*
 * Passes the given bytes to fj and overrides b with a constant-based result.
 */
package com.google.android.gms.common;

final class ij extends fj {
    ij(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return i.a("");
    }
}
