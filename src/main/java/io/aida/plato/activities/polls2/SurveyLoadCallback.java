/*
 * Handles the reply to a fetch of a single survey. On success with a ready view it parses the JSON
 * and rebuilds the pager only when the survey differs from the one shown. If the fetch showed the
 * loading state, it swaps the overlay for the content. On failure it shows an error toast and, in
 * that mode, the error view.
 */
package io.aida.plato.activities.polls2;

import android.view.View;

import io.aida.plato.assessments.SurveyData;
import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.utils.ToastUtils;

class SurveyLoadCallback extends ResultListener<String> {
    final SurveyFragment fragment;
    final boolean showContent;

    SurveyLoadCallback(SurveyFragment surveyFragment, boolean z) {
        this.fragment = surveyFragment;
        this.showContent = z;
    }

    @Override
    public void onResult(boolean isSuccess, String result) {
        // Once the view is no longer ready the reply is ignored, apart from the toast check below,
        // which also needs a ready view.
        if ((isSuccess && fragment.isViewReady())) {
            SurveyData survey = new SurveyData(JsonUtils.parse(result));
            // Skipping an equal survey keeps the pager, and the user's current page, when a
            // refresh returns the same data.
            if (!survey.equals(fragment.survey)) {
                // set proper survey data
                fragment.survey = survey;

                fragment.setupPager();
            }

            if (showContent) {
                fragment.loadingOverlay.setVisibility(View.GONE);
                fragment.contentContainer.setVisibility(View.VISIBLE);
            }
        } else {
            if (fragment.isViewReady()) {
                ToastUtils.show(
                        fragment.getActivity(),
                        fragment.strings.get("surveys.message.error"));
                if (showContent) {
                    fragment.loadingOverlay.setVisibility(View.GONE);
                    fragment.errorView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
