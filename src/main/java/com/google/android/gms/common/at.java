/*
 * Static two-entry i array, filled once at class load: an au, then an av.
 */
package com.google.android.gms.common;

final class at {
    static final i[] a;

    static {
        a = new i[]{
                new au(i.a("")),
                new av(i.a(""))
        };
    }
}
