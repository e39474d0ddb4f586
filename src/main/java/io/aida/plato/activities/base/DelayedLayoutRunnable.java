/*
 * Second stage of BaseFragment's delayed display. If the fragment still has an activity and a view
 * after the delay, it inflates the fragment's layout into the content frame and runs initViews,
 * findViews, setupViews, bindData, loadData and onViewReady in that order. It then sets viewState
 * to 2.
 */
package io.aida.plato.activities.base;

import android.view.LayoutInflater;
import android.view.View;

class DelayedLayoutRunnable implements Runnable {

    final BaseFragment fragment;

    DelayedLayoutRunnable(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isViewReady()) {
            View content = LayoutInflater.from(fragment.getActivity()).inflate(fragment.getLayoutId(), fragment.contentFrame, false);
            fragment.contentFrame.addView(content);
            fragment.initViews();
            fragment.findViews();
            fragment.setupViews();
            fragment.bindData();
            fragment.loadData();
            fragment.onViewReady();
            fragment.viewState = 2;
        }
    }
}
