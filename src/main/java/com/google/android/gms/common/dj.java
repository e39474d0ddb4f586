/*
 * Hands its byte array straight to fj and overrides b to return a fixed value computed by i.a.
 */
package com.google.android.gms.common;

final class dj extends fj {
    dj(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        // The result depends only on the constant string, never on the constructor argument.
        return i.a("");
    }
}
