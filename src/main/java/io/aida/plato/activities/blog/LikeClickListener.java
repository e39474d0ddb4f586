/*
 * Like-button handler that hands LikeToggleAction to AccessChecker with the fragment's level
 * instead of toggling directly.
 */
package io.aida.plato.activities.blog;

import android.view.View;

import io.aida.plato.utils.AccessChecker;

class LikeClickListener implements View.OnClickListener {

    final BlogFragment fragment;

    LikeClickListener(BlogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AccessChecker.checkAccess(fragment.getActivity(), fragment.level, new LikeToggleAction(this));
    }
}
