/*
 * Action that PollsFragment.loadContent hands to AccessChecker. It uploads all survey results
 * stored for the fragment's feature and level, and PollSyncCallback receives the outcome.
 */
package io.aida.plato.activities.polls2;

import io.aida.plato.data.SurveyResultRepository;
import io.aida.plato.utils.Action;

class PollSyncListener implements Action {

    final PollsFragment fragment;

    PollSyncListener(PollsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        SurveyResultRepository surveyResultLoader = new SurveyResultRepository(
                fragment.getActivity(),
                fragment.featureId,
                fragment.level
        );
        surveyResultLoader.uploadAll(new PollSyncCallback(this));
    }
}
