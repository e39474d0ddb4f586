/*
 * Handles the full message load started by loadMessages(true). On success it puts the new list
 * into the fragment, rebuilds the adapter around it and swaps the loading overlay for the content.
 * On failure it shows a toast and the retry overlay.
 */
package io.aida.plato.activities.connects;

import android.view.View;

import io.aida.plato.assessments.MessageList;
import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.ToastUtils;

class ConversationLoadCallback extends ResultListener<MessageList> {

    final ConversationFragment fragment;

    ConversationLoadCallback(ConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success,  MessageList result) {
        // Nothing is touched once the fragment has lost its view.
        if (!this.fragment.isAlive()) {
            return;
        }
        if (success) {
            this.fragment.messages = result;
            this.fragment.setupMessageList();
            this.fragment.loadingOverlay.setVisibility(View.GONE);
            this.fragment.container.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.show(this.fragment.getActivity(), "Loading conversation failed");
            this.fragment.loadingOverlay.setVisibility(View.GONE);
            this.fragment.retryOverlay.setVisibility(View.VISIBLE);
        }
    }
}
