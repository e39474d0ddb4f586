/*
 * Passes its byte array to fj, and its b override returns the result of i.a.
 */
package com.google.android.gms.common;

final class eq extends fj {
    eq(byte[] bs) {
        super(bs);
    }

    @Override
    protected byte[] b() {
        return i.a("");
    }
}
