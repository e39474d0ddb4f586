/*
 * Subclass of fj that passes its bytes to the parent constructor and overrides b() to return the
 * output of i.a.
 */
package com.google.android.gms.common;

final class gm extends fj {
    gm(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return i.a("");
    }
}
