/*
 * Static two-entry i array, filled once at class load: an ar, then an as.
 */
package com.google.android.gms.common;

final class aq {
    static final i[] a;

    static {
        a = new i[]{
                new ar(i.a("")),
                new as(i.a(""))
        };
    }
}
