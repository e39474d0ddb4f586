package io.aida.plato.activities.agenda;

import android.view.View;

import io.aida.plato.assessments.Session;
import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.ToastUtils;
import io.aida.plato.utils.JsonUtils;

class SessionLoadCallback extends ResultListener<String> {
    final SessionDetailFragment fragment;

    SessionLoadCallback(SessionDetailFragment sessionDetailFragment) {
        fragment = sessionDetailFragment;
    }

    @Override
    public void onResult(boolean result, String data) {
        // Nothing is touched once the view is gone. On success, session is replaced before
        // bindSession runs, which needs it. On failure scrollView stays GONE and the error
        // view shows.
        if (result && fragment.isViewReady()) {
            fragment.session = new Session(JsonUtils.parse(data));
            fragment.bindSession();
            fragment.loadingOverlay.setVisibility(View.GONE);
            fragment.scrollView.setVisibility(View.VISIBLE);
        } else if (fragment.isViewReady()) {
            ToastUtils.show(fragment.getActivity(), "Loading failed");
            fragment.loadingOverlay.setVisibility(View.GONE);
            fragment.errorView.setVisibility(View.VISIBLE);
        }
    }
}
