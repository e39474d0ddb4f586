/*
 * Three constants, one of which is passed to the a(u) overload of v.
 */
package io.a.a.a.a.g;

public enum u {
    USE_CACHE,
    SKIP_CACHE_LOOKUP,
    IGNORE_CACHE_EXPIRATION
}
