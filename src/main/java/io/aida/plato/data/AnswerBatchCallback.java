package io.aida.plato.data;

import io.aida.plato.assessments.AnalyticsPoint;

import java.util.ArrayList;

/**
 * Runs after a batch of answers is sent.
 */
class AnswerBatchCallback extends ResultListener<String> {

    final AnalyticsRepository store;
    final ArrayList answers;

    AnswerBatchCallback(AnalyticsRepository store, ArrayList answers) {
        this.store = store;
        this.answers = answers;
    }

    /**
     * Every answer is passed to storeCollected when the send failed. The list must hold only
     * AnalyticsPoint items.
     */
    @Override
    public void onResult(boolean success, String data) {
        if (success) {
            return;
        }
        for (AnalyticsPoint p : (ArrayList<AnalyticsPoint>) answers) {
            store.storeCollected(p);
        }
    }
}
