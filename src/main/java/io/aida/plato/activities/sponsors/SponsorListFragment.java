/*
 * Lists sponsors grouped under sticky section headers. loadContent runs a fetch whose
 * SponsorListCallback reloads the list only when data changed. loadSponsors runs fetchAll, whose
 * SponsorLoadCallback rebuilds the adapter and header decoration. The package-visible fields are
 * the state those callbacks read and replace.
 */
package io.aida.plato.activities.sponsors;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.SponsorCategory;
import io.aida.plato.data.SponsorCategoryRepository;
import io.aida.plato.app.R;

public class SponsorListFragment extends BaseFragment {

    RecyclerView recyclerView;
    SponsorCategoryRepository sponsorData;
    String featureId;
    SponsorAdapter adapter;
    com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration decoration;
    /**
     * Starts as an empty category so that the equals check in SponsorListCallback has something to
     * compare against before the first full load.
     */
    SponsorCategory sponsors = new SponsorCategory();


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        featureId = arguments.getString("feature_id");

        // Built in onCreate from the feature_id argument and the base class level, so it exists
        // before loadContent or loadData fetch.
        sponsorData = new SponsorCategoryRepository(getActivity(), featureId, level);
    }

    @Override
    protected void loadContent() {
        super.loadContent();
        sponsorData.fetch(new SponsorListCallback(this));
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) getView().findViewById(R.id.list);
        View loadingContainer = getView().findViewById(R.id.loading_container);
        // The loading container is hidden at once. SponsorAdapter is later given the fragment's
        // root view as its loading view.
        loadingContainer.setVisibility(View.GONE);
    }

    @Override
    public void setupViews() {

    }

    final void loadSponsors() {
        sponsorData.fetchAll(new SponsorLoadCallback(this, this));
    }

    @Override
    public void bindData() {
        themeColors.setGradientBackground(getView());
    }

    @Override
    public void refresh() {
        // A refresh repeats loadContent, so the list is rebuilt only when the fetched sponsors
        // differ from those shown.
        loadContent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sponsors;
    }

    @Override
    protected void loadData() {
        loadSponsors();
    }

}
