/*
 * Holds one shared static array of two i objects, ee and ef.
 */
package com.google.android.gms.common;

final class ed {
    static final i[] a = {new ee(i.a("")), new ef(i.a(""))};
}
