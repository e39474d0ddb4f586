/*
 * Holds a one-element i array with a single io_2 instance, built once when the class initializes.
 */
package com.google.android.gms.common;

final class in
{
	static final i[] a = new i[] { new io_2(i.a(""))};
}
