/*
 * Holds a two-element static i array, a ds then a dt, built once at class initialisation.
 */
package com.google.android.gms.common;

final class dr {
    static final i[] a = new i[]{new ds(i.a("")), new dt(i.a(""))};
}
