package io.aida.plato.activities.assessment;

import android.view.View;

import io.aida.plato.assessments.Assessment;
import io.aida.plato.assessments.AssessmentList;
import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.utils.ToastUtils;

/**
 * Result of fetching one assessment. A failed fetch falls back to the copy in the stored
 * assessment list; with neither, the retry overlay is shown. The pager is rebuilt only when the
 * assessment changed, so a refresh keeps the current page.
 */
class AssessmentLoadCallback extends ResultListener<String> {

    final AssessmentFragment fragment;
    final boolean showLoading;

    AssessmentLoadCallback(AssessmentFragment fragment, boolean showLoading) {
        this.fragment = fragment;
        this.showLoading = showLoading;
    }

    @Override
    public void onResult(boolean success, String response) {
        if (!fragment.isViewReady()) {
            return;
        }
        Assessment loaded = null;
        if (success) {
            loaded = new Assessment(JsonUtils.parse(response));
        } else {
            AssessmentList stored = fragment.loader.getCached();
            if (stored != null) {
                loaded = stored.getAssessment(fragment.itemId);
            }
        }
        fragment.loadingOverlay.setVisibility(View.GONE);
        if (loaded == null) {
            ToastUtils.show(fragment.getActivity(), "Loading failed");
            fragment.retryOverlay.setVisibility(View.VISIBLE);
            return;
        }
        if (!loaded.equals(fragment.assessment)) {
            fragment.assessment = loaded;
            fragment.setupPager();
        }
        fragment.contentContainer.setVisibility(View.VISIBLE);
    }
}
