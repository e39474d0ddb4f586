/*
 * Holds one shared two-entry array of i, built once when the class loads, with a go and a gp
 * entry.
 */
package com.google.android.gms.common;

final class gn {
    static final i[] a;

    static {
        a = new i[]{new go(i.a("")),
                new gp(i.a(""))};
    }
}
