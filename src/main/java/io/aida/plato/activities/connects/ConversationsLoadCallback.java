/*
 * Receives the fresh conversation list. On success it replaces the fragment's list and rebuilds
 * the adapter; otherwise it shows a toast and the retry overlay. When the fragment has lost its
 * view, it does nothing.
 */
package io.aida.plato.activities.connects;

import android.view.View;

import io.aida.plato.assessments.ConversationList;
import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.ToastUtils;

class ConversationsLoadCallback extends ResultListener<ConversationList>{
    final ConversationsFragment fragment;

    ConversationsLoadCallback(ConversationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, ConversationList result) {
        if (success && this.fragment.isAlive()) {
            this.fragment.conversations = result;
            this.fragment.setupList();
            // The retry overlay is not touched here because loadConversations already hid it.
            this.fragment.loadingOverlay.setVisibility(View.GONE);

        } else if (this.fragment.isAlive()) {
            ToastUtils.show(this.fragment.getActivity(), "Loading conversations failed");
            this.fragment.loadingOverlay.setVisibility(View.GONE);
            this.fragment.retryOverlay.setVisibility(View.VISIBLE);
        }
    }
}
