/*
 * On click, runs the access check for the fragment's level; PrivateMessageCallback opens the
 * private message screen once access is confirmed.
 */
package io.aida.plato.activities.timeline;

import android.view.View;

import io.aida.plato.utils.AccessChecker;

class CameraButtonListener implements View.OnClickListener {
    final TimelineFragment fragment;

    CameraButtonListener(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AccessChecker.check(fragment.getActivity(), fragment.level, new PrivateMessageCallback(this));
    }
}
