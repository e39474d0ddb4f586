/*
 * Handles PollsFragment's fetch. When the fetch reports new data and the view still exists, the
 * list is reloaded only if the fetched Survey differs from the one shown.
 */
package io.aida.plato.activities.polls2;

import io.aida.plato.assessments.Survey;
import io.aida.plato.data.ResultListener;

class PollsDataCallback extends ResultListener<Survey> {

    final PollsFragment fragment;

    PollsDataCallback(PollsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean updated, Survey data) {
        if(updated && fragment.isViewReady()) {
            if(!fragment.polls.equals(data)) {
                fragment.loadPolls();
            }
        }
    }
}
