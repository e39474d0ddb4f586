/*
 * Completes the first step of loadConversation when the Conversation object is unknown: it finds
 * the conversation in the loaded directory by the fragment's id, then loads its messages.
 */
package io.aida.plato.activities.connects;

import android.view.View;

import io.aida.plato.assessments.ConversationDirectory;
import io.aida.plato.data.ResultListener;

class ConversationLookupCallback extends ResultListener<ConversationDirectory> {
    final ConversationFragment fragment;
    final boolean showLoading;

    ConversationLookupCallback(ConversationFragment fragment, boolean showLoading) {
        this.fragment = fragment;
        this.showLoading = showLoading;
    }

    @Override
    public void onResult(boolean success,  ConversationDirectory result) {
        // result is read only on success. A failed call or a missing conversation ends on the
        // retry overlay, and nothing happens once the fragment is gone.
        if (success && this.fragment.isAlive()) {
            fragment.conversation = result.findConversation(fragment.conversationId);
            if (fragment.conversation != null) {
                fragment.loadMessages(this.showLoading);

            } else {
                fragment.loadingOverlay.setVisibility(View.GONE);
                fragment.retryOverlay.setVisibility(View.VISIBLE);
            }
        } else if (this.fragment.isAlive()){
            fragment.loadingOverlay.setVisibility(View.GONE);
            fragment.retryOverlay.setVisibility(View.VISIBLE);
        }
    }
}
