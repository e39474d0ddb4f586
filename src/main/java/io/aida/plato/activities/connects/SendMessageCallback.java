/*
 * Finishes a send into an existing conversation. The button and the sending flag are reset first
 * on both outcomes. A success then appends the returned message, clears the input and scrolls
 * toward the end; a failure keeps the text and shows a toast.
 */
package io.aida.plato.activities.connects;

import io.aida.plato.assessments.Message;
import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.ToastUtils;

class SendMessageCallback extends ResultListener<Message> {

    final SendClickListener outer;

    SendMessageCallback(SendClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(boolean success, Message result) {
        this.outer.fragment.sendButton.setAlpha(1);
        this.outer.fragment.sending = false;
        if (success) {
            this.outer.fragment.adapter.addMessage(result);
            this.outer.fragment.messageInput.setText("");
            this.outer.fragment.recyclerView.smoothScrollToPosition(this.outer.fragment.adapter.getItemCount());
        } else {
            ToastUtils.show(this.outer.fragment.getActivity(), "sending message failed");
        }
    }
}
