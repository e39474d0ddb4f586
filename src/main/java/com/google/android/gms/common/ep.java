/*
 * Holds a static two-element i array with an eq and an er, each built from i.a.
 */
package com.google.android.gms.common;

final class ep {
    static final i[] a = new i[]{new eq(i.a("")), new er(i.a(""))};
}
