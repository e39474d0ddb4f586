/*
 * Subclass of fj whose b override returns i.a of a constant string, ignoring its constructor
 * bytes.
 */
package com.google.android.gms.common;

final class dv extends fj {
    dv(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return i.a("");
    }
}
