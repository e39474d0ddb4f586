/*
 * Shows speakers in a RecyclerView with a search bar that filters them. loadData starts a full
 * fetch whose SpeakersResultCallback builds the adapter. loadContent and refresh run a lighter
 * fetch whose SpeakersCallback triggers a full reload only when the data changed. The speakers
 * field is shared with both callbacks and compared against new results.
 */
package io.aida.plato.activities.speakers;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.activities.connects.UserListAdapter;
import io.aida.plato.app.R;
import io.aida.plato.assessments.Speaker;
import io.aida.plato.components.search.SearchBar;
import io.aida.plato.data.SpeakerRepository;
import io.aida.plato.utils.AppBarHelper;
import io.aida.plato.utils.views.ListHelper;

public class SpeakersFragment extends BaseFragment {

    UserListAdapter adapter;
    LinearLayoutManager layoutManager;
    RecyclerView list;
    private SearchBar searchBar;
    private SpeakerRepository loader;

    /**
     * Starts as an empty Speaker rather than null, so SpeakersCallback can call equals on it
     * before the first full load stores a result.
     */
    Speaker speakers = new Speaker();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null and carry this key; level is inherited from BaseFragment.
        final String itemId = getArguments().getString("feature_id");
        loader = new SpeakerRepository(getActivity(), itemId, level);
    }


    @Override
    public void loadContent() {
        ListHelper.attachAdapter(adapter, layoutManager);
        loader.fetch(new SpeakersCallback(this));

    }

    @Override
    public void initViews() {
        list = (RecyclerView) getView().findViewById(R.id.list);
        ListHelper.configureList(list);
        AppBarHelper.setupAppBar((ViewGroup) getView().findViewById(R.id.appbarlayout));
    }

    @Override
    public void setupViews() {
        searchBar = new SearchBar();
        searchBar.attach(getActivity(), getView(), themeColors, new SpeakersSearchListener(this));
    }

    @Override
    public void bindData() {
        themeColors.setGradientBackground(getView());
    }

    @Override
    public void refresh() {
        loadContent();
    }

    @Override
    protected void loadData() {
        loadSpeakers();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.speakers;
    }

    final void loadSpeakers() {
        loader.fetchAll(new SpeakersResultCallback(this, this));
    }
}
