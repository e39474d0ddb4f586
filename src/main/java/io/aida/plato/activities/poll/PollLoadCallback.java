/*
 * Receives the JSON for a single poll fetched by PollFragment.loadItem and updates the detail
 * screen from it.
 */
package io.aida.plato.activities.poll;

import android.view.View;

import io.aida.plato.assessments.PollItem;
import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.utils.ToastUtils;

class PollLoadCallback extends ResultListener<String> {

    final PollFragment fragment;
    final boolean showProgress;

    PollLoadCallback(PollFragment fragment, boolean showProgress) {
        this.fragment = fragment;
        this.showProgress = showProgress;
    }

    @Override
    public void onResult(boolean success, String response) {
        // isViewReady guards against a reply that arrives after the fragment's view is gone.
        if (success && fragment.isViewReady()) {
            PollItem poll = new PollItem(JsonUtils.parseObject(response));
            // Rebinds only when the parsed poll differs from the one shown, so a background
            // refresh of an unchanged poll does not rebuild the options list.
            if (!poll.equals(fragment.poll)) {
                fragment.poll = poll;
                fragment.bindPoll();
            }
            // The overlay is only cleared when loadItem(true) raised it.
            if (showProgress) {
                fragment.loadingOverlay.setVisibility(View.GONE);
                fragment.container.setVisibility(View.VISIBLE);
            }
        } else {
            if (fragment.isViewReady()) {
                // A failure always shows a toast when the view is ready, but the error view
                // replaces the overlay only in the progress case; otherwise the poll already shown
                // stays.
                ToastUtils.showToast(fragment.getActivity(), fragment.strings.getString("poll.message.error"));
                if (showProgress) {
                    fragment.loadingOverlay.setVisibility(View.GONE);
                    fragment.errorView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
