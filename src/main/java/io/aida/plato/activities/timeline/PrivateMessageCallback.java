/*
 * Runs once the access check passes for the private message button. It collapses the actions menu
 * and opens PostPrivateMessageActivity with only the level; startActivity asks for no result, so
 * finishing that screen never sets uploadPending.
 */
package io.aida.plato.activities.timeline;

import android.content.Intent;

import io.aida.plato.activities.posts.PostPrivateMessageActivity;
import io.aida.plato.utils.Action;
import io.aida.plato.utils.IntentBuilder;

class PrivateMessageCallback implements Action {
    final CameraButtonListener listener;

    PrivateMessageCallback(CameraButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirmed() {
        listener.fragment.actionsMenu.collapse();
        Intent intent = new Intent(listener.fragment.getActivity(), PostPrivateMessageActivity.class);
        new IntentBuilder(intent).put("level", listener.fragment.level).apply();
        listener.fragment.startActivity(intent);
    }
}
