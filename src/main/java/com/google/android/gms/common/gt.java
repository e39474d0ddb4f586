/*
 * Subclass of fj that passes its bytes up and overrides b() with bytes from i.a.
 */
package com.google.android.gms.common;

final class gt extends fj {
    gt(byte[] value) {
        super(value);
    }

    @Override
    protected byte[] b() {
        return i.a("");
    }
}
