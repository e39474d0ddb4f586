package io.aida.plato.components.observablescroll;

/**
 * The ScrollListener contract under the name the agenda's session screen implements; an
 * ObservableScrollView takes either.
 */
public interface ObservableScrollViewCallbacks extends ScrollListener {
}
