package io.aida.plato.activities.poll;

import io.aida.plato.assessments.PollList;
import io.aida.plato.data.ResultListener;

/**
 * Compares with the shown list without storing it. On change, loadPolls fetches again,
 * and PollsListCallback stores that result.
 */
class PollsReloadCallback extends ResultListener<PollList> {
    final PollsFragment fragment;

    PollsReloadCallback(PollsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, PollList pollList) {
        if (success && fragment.isViewReady()) {
            if (!fragment.polls.equals(pollList)) {
                fragment.loadPolls();
            }
        }
    }
}
