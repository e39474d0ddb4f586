package io.aida.plato.components.observablescroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A ScrollView that reports its scrolling to ScrollListeners: every scroll offset change, the
 * start of each touch gesture, and at its end the direction the content last moved (UP when the
 * offset grew, DOWN when it shrank, STOP when it did not move).
 */
public class ObservableScrollView extends ScrollView {

    private final List<ScrollListener> listeners = new ArrayList<>();
    private int prevScrollY;
    private ScrollState scrollState = ScrollState.STOP;
    private boolean firstScroll;
    private boolean dragging;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addScrollListener(ScrollListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Replaces all listeners with this one.
     */
    public void setScrollViewCallbacks(ScrollListener listener) {
        listeners.clear();
        addScrollListener(listener);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (t > prevScrollY) {
            scrollState = ScrollState.UP;
        } else if (t < prevScrollY) {
            scrollState = ScrollState.DOWN;
        }
        prevScrollY = t;
        for (ScrollListener listener : new ArrayList<>(listeners)) {
            listener.onScrollChanged(t, firstScroll, dragging);
        }
        if (firstScroll) {
            firstScroll = false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startGesture();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!dragging) {
                    startGesture();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                firstScroll = false;
                for (ScrollListener listener : new ArrayList<>(listeners)) {
                    listener.onUpOrCancelMotionEvent(scrollState);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startGesture() {
        firstScroll = true;
        dragging = true;
        scrollState = ScrollState.STOP;
        for (ScrollListener listener : new ArrayList<>(listeners)) {
            listener.onDownMotionEvent();
        }
    }
}
