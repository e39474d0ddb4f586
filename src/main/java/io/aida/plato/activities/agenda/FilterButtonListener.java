/*
 * Opens the filter panel over the agenda when the floating button is tapped. It makes the panel
 * container, mask and close button visible, puts a new SessionFilterFragment in the container and
 * wires the close button to CloseFilterListener. The fragment's current track and location filters
 * go to the panel as a JSON string, so it starts with them selected.
 */
package io.aida.plato.activities.agenda;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;
import io.aida.plato.utils.JsonBuilder;

class FilterButtonListener implements View.OnClickListener {

    final AgendaFragment fragment;

    FilterButtonListener(AgendaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        showFilter();
    }

    private void showFilter() {

        fragment.filterView.setVisibility(View.VISIBLE);
        // bringToFront here, and on the close button below, keeps the panel above the pager and
        // the close button above the panel.
        fragment.filterView.bringToFront();
        fragment.closeButton.setVisibility(View.VISIBLE);
        fragment.mask.setVisibility(View.VISIBLE);

        // The panel uses the activity's fragment manager, not the agenda's child manager, and
        // replace drops any panel left from an earlier opening.
        FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();

        BaseFragment sessionFilterFragment = createFilterFragment();
        transaction.replace(R.id.filter_view, sessionFilterFragment).commit();
        sessionFilterFragment.refreshIfReady();
        fragment.closeButton.bringToFront();
        fragment.closeButton.setOnClickListener(
                new CloseFilterListener(this));
    }

    private BaseFragment createFilterFragment() {

        SessionFilterFragment sessionFilterFragment = new SessionFilterFragment();
        // Each filter's toString output is stored under tracks and locations.
        // SessionFilterFragment reads these keys back with JsonUtils.parseArray, so both sides
        // must agree on that format.
        String filter = new JsonBuilder()
                .put("tracks", fragment.trackFilter.toString())
                .put("locations", fragment.locationFilter.toString())
                .build().toString();

        Bundle bundle = new Bundle();
        bundle.putParcelable("level", fragment.level);
        bundle.putString("feature_id", fragment.featureId);
        bundle.putString("filter", filter);
        sessionFilterFragment.setArguments(bundle);

        return sessionFilterFragment;
    }
}
