/*
 * Subclass of fj that passes its seed bytes to fj unchanged and makes b return i.a of an empty
 * string.
 */
package com.google.android.gms.common;

final class ir extends fj
{
    ir(byte[] inSeed) {
        super(inSeed);
    }

    @Override
    protected byte[] b() {

        return i.a("");
    }
}
