/*
 * Scroll direction values, passed to listeners when a touch ends.
 */
package io.aida.plato.components.observablescroll;

public enum ScrollState {

    STOP,
    UP,
    DOWN

}
