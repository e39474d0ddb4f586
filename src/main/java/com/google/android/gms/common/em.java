/*
 * Holds a static two-element i array with an en and an eo, each built from i.a.
 */
package com.google.android.gms.common;

final class em {
    static final i[] a = new i[]{new en(i.a("")), new eo(i.a(""))};
}
