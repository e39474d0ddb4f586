/*
 * Holds a two-element static i array, a dp then a dq, built once at class initialisation.
 */
package com.google.android.gms.common;

final class do_ {
    static final i[] a = new i[]{new dp(i.a("")), new dq(i.a(""))};
}
