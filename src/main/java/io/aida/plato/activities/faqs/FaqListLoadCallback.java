/*
 * Receives loaded FaqData for FaqListFragment and stores it as the fragment's current data. When
 * that data has tabs, it installs a new FaqAdapter in the list.
 */
package io.aida.plato.activities.faqs;

import android.support.v7.widget.LinearLayoutManager;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.FaqData;
import io.aida.plato.data.ResultCallback;

class FaqListLoadCallback extends ResultCallback<FaqData> {

    final FaqListFragment fragment;

    FaqListLoadCallback(FaqListFragment fragment, BaseFragment owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean result, FaqData container) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getActivity());
        // Stored before the null check, so FaqListCallback can later compare a synced result
        // against it even when there are no tabs.
        fragment.featureContainer = container;
        // With null tabs no adapter is set, and the list keeps whatever adapter it had.
        if (fragment.featureContainer.getTabs() != null) {
            fragment.adapter = new FaqAdapter(fragment.getActivity(), fragment.featureContainer, fragment.level);
            fragment.recyclerView.setLayoutManager(layoutManager);
            fragment.recyclerView.setHasFixedSize(true);
            fragment.recyclerView.setAdapter(fragment.wrapAdapter(fragment.adapter));
        }
        // runRefresh is called whether or not an adapter was installed.
        fragment.runRefresh();
    }
}
