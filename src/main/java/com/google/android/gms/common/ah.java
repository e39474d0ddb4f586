/*
 * Static two-entry i array, filled once at class load: an ai, then an aj.
 */
package com.google.android.gms.common;

final class ah {
    static final i[] a;

    static {
        a = new i[]{
                new ai(i.a("")),
                new aj(i.a(""))
        };
    }
}
