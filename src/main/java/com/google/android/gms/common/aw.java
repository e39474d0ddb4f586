/*
 * Static two-entry i array, filled once at class load: an ax, then an ay.
 */
package com.google.android.gms.common;

final class aw {
    static final i[] a;

    static {
        a = new i[]{
                new ax(i.a("")),
                new ay(i.a(""))
        };
    }
}
