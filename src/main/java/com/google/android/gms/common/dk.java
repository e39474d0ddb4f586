/*
 * Hands its byte array straight to fj and overrides b to return a fixed value computed by i.a.
 */
package com.google.android.gms.common;

final class dk extends fj {
    dk(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return i.a("");
    }
}
