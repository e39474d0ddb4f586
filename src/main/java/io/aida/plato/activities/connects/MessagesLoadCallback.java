/*
 * Handles the incremental load from loadMessages(false). Successful results are appended one by
 * one to the adapter, and the list scrolls toward the end. A failure shows a toast and the retry
 * overlay.
 */
package io.aida.plato.activities.connects;

import android.view.View;

import io.aida.plato.assessments.Message;
import io.aida.plato.assessments.MessageList;
import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.ToastUtils;

class MessagesLoadCallback extends ResultListener<MessageList> {
    final ConversationFragment fragment;

    MessagesLoadCallback(ConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, MessageList result) {
        if (success) {
            this.fragment.messages = result;
            // Each message goes through adapter.addMessage, which notifies one insertion per item.
            for (Message message : result) {
                fragment.adapter.addMessage(message);
            }
            this.fragment.recyclerView.smoothScrollToPosition(this.fragment.adapter.getItemCount());
        } else {
            ToastUtils.show(this.fragment.getActivity(), "Loading conversation failed");
            this.fragment.loadingOverlay.setVisibility(View.GONE);
            this.fragment.retryOverlay.setVisibility(View.VISIBLE);
        }
    }
}
