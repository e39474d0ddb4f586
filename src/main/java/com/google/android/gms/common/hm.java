/*
 * Passes its constructor bytes to the superclass and overrides b to return i.a's result.
 */
package com.google.android.gms.common;

final class hm extends fj {
  hm(byte[] bytes) {
    super(bytes);
  }
  
  @Override
  protected byte[] b() {
    return i.a("");
  }
}
