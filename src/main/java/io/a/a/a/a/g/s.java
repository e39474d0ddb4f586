/*
 * Holds one shared q instance, created once when s is first initialized.
 */
package io.a.a.a.a.g;

class s {
    static final q a = new q();
}
