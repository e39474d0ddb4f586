/*
 * Static array of one fq and one fr, each built from i.a's result and shared as type i.
 */
package com.google.android.gms.common;

final class fp {
	static final i[] a = new i[] {
		new fq(i.a("")),
		new fr(i.a(""))
	};
	
}
