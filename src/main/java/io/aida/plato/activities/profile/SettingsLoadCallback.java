/*
 * Receives a loaded page of posts. When the profile fragment's view is ready, it queues the page
 * as pending in the feed adapter and hides the progress wheel; a failed load changes nothing.
 */
package io.aida.plato.activities.profile;

import android.view.View;

import io.aida.plato.assessments.PostList;
import io.aida.plato.data.ResultListener;

class SettingsLoadCallback extends ResultListener<PostList> {

    final ProfileFragment owner;

    SettingsLoadCallback(ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success, PostList obj) {
        if (success) {
            if (owner.isViewReady()) {
                owner.feedAdapter.addPending(obj);
                owner.progressWheel.setVisibility(View.GONE);
            }
        }
    }
}
