/*
 * Applies a synced settings result only when it succeeded, the view is ready and the data differs
 * from what the fragment holds. Because the held value starts as SettingsData.empty(), the first
 * such differing sync rebinds the share controls.
 */
package io.aida.plato.activities.h;

import io.aida.plato.assessments.SettingsData;
import io.aida.plato.data.ResultListener;

class SettingsCallback extends ResultListener<SettingsData> {

    final SocialFeedFragment fragment;

    SettingsCallback(SocialFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, SettingsData data) {
        if (success && fragment.isViewReady() && !fragment.settings.equals(data)) {
            fragment.settings = data;
            fragment.bindSettings();
        }
    }
}
