/*
 * Runnable that replays a stored MotionEvent into a ViewGroup by calling its dispatchTouchEvent
 * when run, so whoever runs it can do the dispatch later instead of right away.
 */
package io.aida.plato.components.observablescroll;

import android.view.MotionEvent;
import android.view.ViewGroup;

class DispatchTouchEventTask implements Runnable {
        final ObservableScrollView view;
        final ViewGroup group;
        final MotionEvent event;

        DispatchTouchEventTask(ObservableScrollView view, ViewGroup group, MotionEvent event) {
            this.view = view;
            this.group = group;
            this.event = event;
        }

        @Override
        public void run() {
            group.dispatchTouchEvent(event);
        }
    }
