/*
 * Subclass of fj whose b returns i.a applied to a string constant.
 */
package com.google.android.gms.common;

final class il extends fj {
    il(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return i.a("");
    }
}
