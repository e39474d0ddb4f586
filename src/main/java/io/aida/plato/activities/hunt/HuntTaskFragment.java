/*
 * Page for one hunt task that keeps the feature id and hunt task id from its arguments and shows a
 * floating filter button styled from the theme. loadContent has no body, so refresh, which calls
 * it, fetches nothing.
 */
package io.aida.plato.activities.hunt;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.components.floatingactionbutton.FloatingActionButton;
import io.aida.plato.utils.BitmapUtils;
import io.aida.plato.app.R;

public class HuntTaskFragment extends BaseFragment {

    private FloatingActionButton filterButton;
    private String featureId;
    private String huntTaskId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        featureId = args.getString("feature_id");
        huntTaskId = args.getString("hunt_task_id");
    }

    @Override
    public void loadContent() {

    }

    @Override
    public void initViews() {
        filterButton = (FloatingActionButton) getView().findViewById(R.id.filter_btn);
    }

    @Override
    public void setupViews() {
        setupFilterButton();
    }


    private void setupFilterButton() {
    }

    @Override
    public void bindData() {
        // Colors the button with the theme's secondary color and uses the modal_ok drawable as its
        // icon, tinted with the secondary text color.
        filterButton.setColorNormal(themeColors.getSecondaryColor());
        filterButton.setIconDrawable(new BitmapDrawable(getResources(), BitmapUtils.tint(getActivity(), R.drawable.modal_ok, themeColors.getSecondaryTextColor())));
    }

    @Override
    public void refresh() {
        loadContent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hunt_task;
    }

    @Override
    protected void loadData() {
        // Loading only calls runRefresh; no repository is involved.
        runRefresh();
    }

}
