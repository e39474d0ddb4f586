/*
 * Callback interface for scroll position changes and for touch down, touch up and touch cancel
 * events.
 */
package io.aida.plato.components.observablescroll;

public interface ScrollListener {

    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);
    void onDownMotionEvent();
    void onUpOrCancelMotionEvent(ScrollState scrollState);
}
