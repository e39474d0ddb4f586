/*
 * Holds a two-element i array, an iq followed by an ir, built once when the class initializes.
 */
package com.google.android.gms.common;

final class ip
{
    final static i[] a = new i[] { new iq(i.a("")), new ir(i.a(""))};
}
