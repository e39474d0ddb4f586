/*
 * Receives the my-polls list from the session service. When it differs from the list shown, it
 * stores the new list and calls loadPolls, which delivers that stored list instead of fetching
 * again.
 */
package io.aida.plato.activities.poll;

import io.aida.plato.assessments.PollList;
import io.aida.plato.data.ResultListener;

class PollsRefreshCallback extends ResultListener<PollList> {
    final PollsFragment fragment;

    PollsRefreshCallback(PollsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, PollList pollList) {
        if (success && fragment.isViewReady()) {
            if (!fragment.polls.equals(pollList)) {
                fragment.polls = pollList;
                fragment.loadPolls();
            }
        }
    }
}
