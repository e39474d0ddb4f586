/*
 * Handles PollsFragment's load. It stores the returned Survey, rebuilds the list and adapter from
 * it, and starts the base fragment's one-time fade from spinner to content.
 */
package io.aida.plato.activities.polls2;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.Survey;
import io.aida.plato.data.ResultCallback;

class PollsFetchCallback extends ResultCallback<Survey> {

    final PollsFragment fragment;

    PollsFetchCallback(PollsFragment fragment, BaseFragment baseFragment) {
        super(baseFragment);
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean updated, Survey data) {
        fragment.polls = data;
        fragment.setupSurveyList();
        fragment.runRefresh();
    }
}
