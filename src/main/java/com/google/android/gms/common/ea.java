/*
 * Holds one shared static array of two i objects, eb and ec.
 */
package com.google.android.gms.common;

final class ea {
    static final i[] a = {new eb(i.a("")), new ec(i.a(""))};
}
