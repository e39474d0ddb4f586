/*
 * Single-method interface that produces a value of type T from a given w.
 */
package io.a.a.a.a.g;

public interface t<T> {
    T usingSettings(w p0);
}
