/*
 * Holds a single public static String constant whose value is null.
 */
package io.a.a.a.a.g;

public class x {
    public static final String a = null;
}
