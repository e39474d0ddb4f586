/*
 * Static two-entry i array, filled once at class load: an ao, then an ap.
 */
package com.google.android.gms.common;

final class an {
    static final i[] a;

    static {
        a = new i[]{
                new ao(i.a("")),
                new ap(i.a(""))
        };
    }
}
