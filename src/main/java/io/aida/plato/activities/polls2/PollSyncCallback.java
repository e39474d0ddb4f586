/*
 * Handles uploaded survey results. When a result reports an update, the poll it belongs to is
 * found in the fragment's Survey and passed to the adapter's addPoll.
 */
package io.aida.plato.activities.polls2;

import io.aida.plato.assessments.SurveyData;
import io.aida.plato.assessments.SurveyResult;
import io.aida.plato.data.ResultListener;

class PollSyncCallback extends ResultListener<SurveyResult> {

    final PollSyncListener syncListener;

    PollSyncCallback(PollSyncListener syncListener) {
        this.syncListener = syncListener;
    }

    @Override
    public void onResult(boolean updated, SurveyResult data) {
        if(updated) {
            SurveyData poll = syncListener.fragment.polls.findPoll(data.getPollId());
            // Nothing happens if the poll is not in the loaded Survey or the adapter is not built
            // yet.
            if(poll != null && syncListener.fragment.adapter != null) {
                syncListener.fragment.adapter.addPoll(poll);
            }
        }
    }
}
