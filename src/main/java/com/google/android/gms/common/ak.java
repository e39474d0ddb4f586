/*
 * Static two-entry i array, filled once at class load: an al, then an am.
 */
package com.google.android.gms.common;

final class ak {
    static final i[] a;

    static {
        a = new i[]{
                new al(i.a("")),
                new am(i.a(""))
        };
    }
}
