/*
 * Holds a static two-element i array, with a gt then a gu.
 */
package com.google.android.gms.common;

final class gs {
    static final i[] a = new i[]{new gt(i.a("")), new gu(i.a(""))};
}
