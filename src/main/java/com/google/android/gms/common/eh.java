/*
 * Passes its byte array to the fj constructor and overrides b to return the result of i.a.
 */
package com.google.android.gms.common;

final class eh extends fj {
    eh(byte[] bs) {
        super(bs);
    }

    @Override
    protected byte[] b() {
        return i.a("");
    }
}
