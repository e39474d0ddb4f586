/*
 * On click, runs the access check for the fragment's level; once it is confirmed,
 * PostLaunchCallback opens the post composer.
 */
package io.aida.plato.activities.timeline;

import android.view.View;

import io.aida.plato.utils.AccessChecker;

class PostButtonListener implements View.OnClickListener {
    final TimelineFragment fragment;

    PostButtonListener(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AccessChecker.check(fragment.getActivity(), fragment.level, new PostLaunchCallback(this));
    }
}
