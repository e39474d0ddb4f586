/*
 * Holds a two-element static i array, a dm then a dn, built once at class initialisation.
 */
package com.google.android.gms.common;

final class dl {
    static final i[] a = new i[]{new dm(i.a("")), new dn(i.a(""))};
}
