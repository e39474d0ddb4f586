/*
 * Holds a static two-element i array created once at class initialization; il can be stored there,
 * so fj is a subtype of i.
 */
package com.google.android.gms.common;

final class ik {
    static final i[] a = new i[]{new il(i.a("")), new im(i.a(""))};
}
