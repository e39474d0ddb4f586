package io.aida.plato.activities.timeline;

import android.view.View;

import io.aida.plato.utils.AccessChecker;
import io.aida.plato.utils.Action;

/**
 * The timeline's photo button. A signed-in user gets the sheet to take a photo or pick one from
 * the gallery (ImagePickListener); a guest gets the login alert.
 */
class PhotoButtonListener implements View.OnClickListener, Action {

    final TimelineFragment fragment;

    PhotoButtonListener(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AccessChecker.check(fragment.getActivity(), fragment.level, this);
    }

    /**
     * Runs once access is confirmed: the menu closes before the sheet opens.
     */
    @Override
    public void run() {
        fragment.actionsMenu.collapse();
        fragment.showPickImageSheet();
    }
}
