/*
 * Holds a fixed two-element i array, one ek and one el, each built from i.a when the class
 * initializes.
 */
package com.google.android.gms.common;

final class ej {
    static final i[] a = new i[]{new ek(i.a("")), new el(i.a(""))};
}
