/*
 * Subclass of fj that passes its constructor bytes to fj, while b() returns i.a's result.
 */
package com.google.android.gms.common;

final class fo extends fj
{
    @Override
    protected byte[] b() {
        return i.a("");
    }
    
    fo(byte[] bytes) {
    	super(bytes);
    }
	
}
