/*
 * Handles the full poll list fetched for the detail screen and picks from it the poll with the
 * fragment's item id.
 */
package io.aida.plato.activities.poll;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.PollList;
import io.aida.plato.data.ResultCallback;

class PollFetchCallback extends ResultCallback<PollList> {

    final PollFragment fragment;

    PollFetchCallback(PollFragment fragment, BaseFragment baseFragment) {
        super(baseFragment);
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, PollList pollList) {
        // If the list already holds the poll, it is shown at once and refreshed quietly with
        // loadItem(false). If not, loadItem(true) shows the loading overlay until the single poll
        // arrives.
        fragment.poll = pollList.findPoll(fragment.itemId);
        if (fragment.poll == null) {
            fragment.loadItem(true);
        } else {
            fragment.bindPoll();
            fragment.loadItem(false);
        }
        fragment.runRefresh();
    }
}
