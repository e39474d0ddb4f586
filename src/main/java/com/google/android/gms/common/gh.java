/*
 * Holds one shared two-entry array of i, built once when the class loads, with a gi and a gj
 * entry.
 */
package com.google.android.gms.common;

final class gh {
    static final i[] a;

    static {
        a = new i[]{new gi(i.a("")),
                new gj(i.a(""))};
    }
}
