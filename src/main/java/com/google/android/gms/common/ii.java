/*
 * Subclass of fj that hands its constructor bytes to the superclass and replaces b.
 */
package com.google.android.gms.common;

final class ii extends fj {
    ii(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return i.a("");
    }
}
