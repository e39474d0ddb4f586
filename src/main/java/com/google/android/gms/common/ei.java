/*
 * Like eh, it hands its bytes to fj and overrides b with an i.a result.
 */
package com.google.android.gms.common;

final class ei extends fj {
    ei(byte[] bs) {
        super(bs);
    }

    @Override
    protected byte[] b() {
        return i.a("");
    }
}
