/*
 * Subclass of fj that passes its bytes to super and overrides b to return i.a's result.
 */
package com.google.android.gms.common;

final class hu extends fj {
    hu(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return i.a("");
    }
}
