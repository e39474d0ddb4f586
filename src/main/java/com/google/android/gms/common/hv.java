/*
 * Holds one static array of i, filled once when the class initializes.
 */
package com.google.android.gms.common;

final class hv {
    static final i[] a;

    static {
        // Element order fixes the indices: the hw instance sits at 0 and the hx instance at 1.
        a = new i[]{
                new hw(i.a("")),
                new hx(i.a(""))
        };
    }
}
