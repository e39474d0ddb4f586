/*
 * Static array of a single fz, built from i.a's result and shared as type i.
 */
package com.google.android.gms.common;

final class fy {
	static final i[] a = new i[] {
		new fz(i.a(""))
	};
	
}
