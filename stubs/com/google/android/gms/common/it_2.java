// Stand-in sibling of the bundled library fragment com.google.android.gms.common (certificate tables).
package com.google.android.gms.common;

/** Certificate-table entry whose bytes are produced lazily from its table string. */
final class it_2 extends fj {
    it_2(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return i.a("");
    }
}
