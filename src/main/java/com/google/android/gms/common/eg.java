/*
 * Holds one shared static array of two i objects, eh and ei.
 */
package com.google.android.gms.common;

final class eg {
    static final i[] a = {new eh(i.a("")), new ei(i.a(""))};
}
