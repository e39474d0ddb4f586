/*
 * Static array of one ft and one fu, each built from i.a's result and shared as type i.
 */
package com.google.android.gms.common;

final class fs {
	static final i[] a = new i[] {
		new ft(i.a("")),
		new fu(i.a(""))
	};
	
}
