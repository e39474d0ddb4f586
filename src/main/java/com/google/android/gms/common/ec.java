/*
 * Passes its byte array up to fj and overrides b with i.a's result.
 */
package com.google.android.gms.common;

final class ec extends fj {
    ec(byte[] data) {
        super(data);
    }

    @Override
    protected byte[] b() {
        return i.a("");
    }
}
