/*
 * Runs after the access check confirms a text post. It collapses the actions menu and opens
 * PostMessageActivity with the level and feature id, for result uploadRequest, so a RESULT_OK
 * reply makes the fragment set uploadPending.
 */
package io.aida.plato.activities.timeline;

import android.content.Intent;

import io.aida.plato.activities.posts.PostMessageActivity;
import io.aida.plato.utils.Action;
import io.aida.plato.utils.IntentBuilder;
import io.aida.plato.utils.RequestCodes;

class PostLaunchCallback implements Action {
    final PostButtonListener listener;

    PostLaunchCallback(PostButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirmed() {
        listener.fragment.actionsMenu.collapse();
        Intent intent = new Intent(listener.fragment.getActivity(), PostMessageActivity.class);
        new IntentBuilder(intent).put("level", listener.fragment.level).put("feature_id", listener.fragment.featureId).apply();
        listener.fragment.startActivityForResult(intent, RequestCodes.uploadRequest);
    }
}
