/*
 * Shows the features of one feature group as a three-column grid of thumbnails. onCreate reads the
 * level and the group, sent as a JSON string, from the arguments. loadData builds a
 * ThumbnailAdapter over the group's features, attaches it to the RecyclerView found in initViews,
 * and then runs the refresh.
 */
package io.aida.plato.activities.features;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import io.aida.plato.Level;
import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.FeatureItem;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

public class FeatureGroupsFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private FeatureItem features;
    private ThumbnailAdapter adapter;
    /**
     * The level taken from this fragment's own arguments, kept separate from the inherited level
     * field and handed to the adapter.
     */
    private Level level2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        level2 = (Level) args.getParcelable("level");
        features = new FeatureItem(JsonUtils.parse(args.getString("feature_group")));
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) getView().findViewById(R.id.list);
    }

    @Override
    public void setupViews() {

    }

    @Override
    public void bindData() {
        themeColors.setGradientBackground(getView());
    }

    @Override
    protected void loadData() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        adapter = new ThumbnailAdapter(getActivity(), level2, features.getFeatures());
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(wrapAdapter(adapter));
        runRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.feature_groups_grid;
    }

}
