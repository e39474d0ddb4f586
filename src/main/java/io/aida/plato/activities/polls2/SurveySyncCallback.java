/*
 * Handles the survey list fetch. It picks this screen's survey by item id and builds the pager
 * when the survey is found. When it is not found, it fetches the survey alone with the loading
 * state shown. Either way it then runs the fragment's refresh.
 */
package io.aida.plato.activities.polls2;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.Survey;
import io.aida.plato.data.ResultCallback;

class SurveySyncCallback extends ResultCallback<Survey> {
    final SurveyFragment fragment;

    SurveySyncCallback(SurveyFragment surveyFragment, BaseFragment baseFragment) {
        super(baseFragment);
        this.fragment = surveyFragment;
    }

    @Override
    public void onResult(boolean isSuccess, Survey result) {
        fragment.survey = result.findSurvey(fragment.itemId);

        if (fragment.survey == null) {
            fragment.loadItem(true);
        } else {
            fragment.setupPager();
        }

        fragment.runRefresh();
    }
}
