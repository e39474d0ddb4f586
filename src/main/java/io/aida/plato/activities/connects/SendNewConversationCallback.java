/*
 * Finishes the first send of a new chat. It parses the response string as JSON, stores its
 * conversation object on the fragment and appends its message to the list.
 */
package io.aida.plato.activities.connects;

import io.aida.plato.assessments.Conversation;
import io.aida.plato.assessments.Message;
import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.utils.ToastUtils;

import org.json.JSONObject;

class SendNewConversationCallback extends ResultListener<String>{
    final SendClickListener outer;

    SendNewConversationCallback(SendClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(boolean success, String result) {
        // Reset before the outcome check, so the button is usable again after a failure too.
        this.outer.fragment.sendButton.setAlpha(1);
        this.outer.fragment.sending = false;
        if (success) {
            // create the conversation, add the message, clear the text
            JSONObject walk = JsonUtils.toJsonObject(result);

            // A missing "conversation" or "message" key yields an empty JSONObject, so a
            // Conversation or a Message is still built from it.
            this.outer.fragment.conversation = new Conversation(JsonUtils.getJsonObject(
                    walk, "conversation", new JSONObject()));


            this.outer.fragment.adapter.addMessage(
                    new Message(JsonUtils.getJsonObject(
                            walk, "message", new JSONObject())));

            this.outer.fragment.messageInput.setText("");
        } else {
            ToastUtils.show(this.outer.fragment.getActivity(), "sending new message failed");
        }

    }
}
