/*
 * Holds a static one-element array whose sole entry is an ho instance.
 */
package com.google.android.gms.common;

final class hn {

  static final i[] a = {
    new ho(i.a(""))
  };
}
