/*
 * Static array of one fw and one fx, each built from i.a's result and shared as type i.
 */
package com.google.android.gms.common;

final class fv {
	static final i[] a = new i[] {
		new fw(i.a("")),
		new fx(i.a(""))
	};
	
}
