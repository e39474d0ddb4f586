/*
 * Subclass of fj that hands its key bytes to the superclass and overrides b to return i.a output.
 */
package com.google.android.gms.common;

final class ad extends fj {
  ad(byte[] key) {
    super(key);
  }

  @Override
  protected byte[] b() {
    return i.a("");
  }
}
