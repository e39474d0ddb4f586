/*
 * Applies loaded settings to the share controls. The actions menu is hidden when there are no tags
 * and shown otherwise. The tweet button gets a new ShareClickListener holding this result, which
 * replaces the previous one on each load.
 */
package io.aida.plato.activities.h;

import android.view.View;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.SettingsData;
import io.aida.plato.data.ResultCallback;

class ShareMenuCallback extends ResultCallback<SettingsData> {

    final SocialFeedFragment fragment;

    ShareMenuCallback(SocialFeedFragment fragment, BaseFragment baseFragment) {
        super(baseFragment);
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, SettingsData data) {
        if (data.getTags().isEmpty()) {
            fragment.actionsMenu.setVisibility(View.GONE);
        } else {
            fragment.actionsMenu.setVisibility(View.VISIBLE);
        }
        fragment.tweetButton.setOnClickListener(new ShareClickListener(this, data));
    }
}
