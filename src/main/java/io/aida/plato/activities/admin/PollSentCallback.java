/*
 * Reports the result of publishing a poll with a toast. Only on success does it first ask the
 * adapter's listener to reload the list.
 */
package io.aida.plato.activities.admin;

import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.ToastUtils;

class PollSentCallback extends ResultListener<Void> {

    final PollSendCallback sendCallback;

    PollSentCallback(PollSendCallback sendCallback) {
        this.sendCallback = sendCallback;
    }

    @Override
    public void onResult(boolean success, Void result) {
        if (success) {
            sendCallback.adapter.listener.refresh();
            ToastUtils.show(sendCallback.adapter.context, "Poll sent successfully.");
        } else {
            ToastUtils.show(sendCallback.adapter.context, "Sending poll failed. Please try again later.");
        }
    }
}
