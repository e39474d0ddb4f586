/*
 * Subclass of fj that forwards its key bytes upward and overrides b with i.a output.
 */
package com.google.android.gms.common;

final class aj extends fj {
  aj(byte[] key) {
    super(key);
  }

  @Override
  protected byte[] b() {
    return i.a("");
  }
}
