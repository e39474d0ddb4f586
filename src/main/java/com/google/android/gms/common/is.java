/*
 * Holds a one-element i array with a single it_2 instance, built once when the class initializes.
 */
package com.google.android.gms.common;

final class is {

    static final i[] a = new i[] { new it_2(i.a(""))};
    
}
