/*
 * Receives the loaded polls and hides the loading view. It swaps the list in only when the load
 * succeeded, the view is ready and the list differs from the current one.
 */
package io.aida.plato.activities.admin;

import android.view.View;

import io.aida.plato.assessments.PollList;
import io.aida.plato.data.ResultListener;

class PollsLoadCallback extends ResultListener<PollList> {

    final PollsFragment fragment;

    PollsLoadCallback(PollsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, PollList result) {
        fragment.loadingContainer.setVisibility(View.GONE);
        if (success && fragment.isViewReady() && (!fragment.polls.equals(result))) {
            fragment.polls = result;
            fragment.setupPollList();
        }
    }
}
