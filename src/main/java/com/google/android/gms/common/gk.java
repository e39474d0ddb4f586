/*
 * Holds one shared two-entry array of i, built once when the class loads, with a gl and a gm
 * entry.
 */
package com.google.android.gms.common;

final class gk {
    static final i[] a;

    static {
        a = new i[]{new gl(i.a("")),
                new gm(i.a(""))};
    }
}
