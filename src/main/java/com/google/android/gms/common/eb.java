/*
 * Passes its byte array up to fj and overrides b with i.a's result.
 */
package com.google.android.gms.common;

final class eb extends fj {
    eb(byte[] data) {
        super(data);
    }

    @Override
    protected byte[] b() {
        return i.a("");
    }
}
