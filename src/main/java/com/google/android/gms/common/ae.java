/*
 * Static two-entry i array, filled once at class load: an af, then an ag.
 */
package com.google.android.gms.common;

final class ae {
    static final i[] a;

    static {
        a = new i[]{
                new af(i.a("")),
                new ag(i.a(""))
        };
    }
}
