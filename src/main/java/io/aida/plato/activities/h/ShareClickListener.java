/*
 * Handles taps on the tweet button by passing a new ShareAction to AccessChecker.checkAccess with
 * the activity and level. It keeps the settings from the load that created it, so the shared tags
 * are from that load until bindSettings installs a fresh listener.
 */
package io.aida.plato.activities.h;

import android.view.View;

import io.aida.plato.assessments.SettingsData;
import io.aida.plato.utils.AccessChecker;

class ShareClickListener implements View.OnClickListener {

    final ShareMenuCallback menuCallback;
    final SettingsData settings;

    ShareClickListener(ShareMenuCallback menuCallback, SettingsData settings) {

        this.menuCallback = menuCallback;
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        AccessChecker.checkAccess(
                menuCallback.fragment.getActivity(),
                this.menuCallback.fragment.level,
                new ShareAction(this)
        );
    }
}
