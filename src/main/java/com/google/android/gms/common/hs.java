/*
 * Holds a static two-element array, an ht then an hu, each built from i.a.
 */
package com.google.android.gms.common;

final class hs {

  static final i[] a = {
    new ht(i.a(""))
  , new hu(i.a(""))
  };
}
