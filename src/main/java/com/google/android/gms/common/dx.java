/*
 * Holds one shared static array of two i objects, dy and dz.
 */
package com.google.android.gms.common;

final class dx {
    static final i[] a = {new dy(i.a("")), new dz(i.a(""))};
}
