/*
 * Holds a static one-element i array whose only entry is a gr.
 */
package com.google.android.gms.common;

final class gq {
    static final i[] a = new i[]{new gr(i.a(""))};
}
