/*
 * Runs when a card's publish action fires. It publishes the poll by id through the adapter's store
 * and passes the outcome to PollSentCallback.
 */
package io.aida.plato.activities.admin;

import io.aida.plato.assessments.PollItem;
import io.aida.plato.data.ResultListener;

class PollSendCallback extends ResultListener<PollItem> {

    final PollCardAdapter adapter;

    PollSendCallback(PollCardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(boolean success, PollItem result) {
        adapter.store.publishPoll(result.getId(), new PollSentCallback(this));
    }
}
