/*
 * Click handler that makes a ConversationsFragment load its conversations again each time the
 * bound view is clicked.
 */
package io.aida.plato.activities.connects;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final ConversationsFragment fragment;

    ReloadClickListener(ConversationsFragment conversationsFragment) {
        fragment = conversationsFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadConversations();
    }
}
