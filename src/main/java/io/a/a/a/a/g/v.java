/*
 * Supplies a w, either with no argument or guided by a u constant.
 */
package io.a.a.a.a.g;

public interface v {
    w a();

    w a(u p0);
}
