/*
 * Reacts to a sync of the FAQ list. Only remote results that arrive while the fragment's view is
 * ready count, and the list is reloaded only when the synced data differs from what is shown.
 */
package io.aida.plato.activities.faqs;

import io.aida.plato.assessments.FaqData;
import io.aida.plato.data.ResultListener;

class FaqListCallback extends ResultListener<FaqData> {

    final FaqListFragment fragment;

    FaqListCallback(FaqListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean remote, FaqData container) {
        if (!remote || !fragment.isViewReady()) {
            return;
        }
        // equals decides whether anything changed. featureContainer must already have been set by
        // an earlier load, because it is dereferenced here.
        if (!fragment.featureContainer.equals(container)) {
            fragment.featureContainer = container;
            fragment.loadList();
        }
    }
}
