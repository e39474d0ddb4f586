/*
 * Reruns loadConversation with the loading overlay, so an unknown conversation is looked up again
 * before its messages load.
 */
package io.aida.plato.activities.connects;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final ConversationFragment fragment;

    RetryClickListener(ConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadConversation(true);
    }
}
