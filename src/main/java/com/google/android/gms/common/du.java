/*
 * Holds a two-element static i array, a dv then a dw, built once at class initialisation.
 */
package com.google.android.gms.common;

final class du {
    static final i[] a = new i[]{new dv(i.a("")), new dw(i.a(""))};
}
