/*
 * Shows the admin menu as a three-column grid on a gradient background. initViews finds the list
 * and container, setupViews builds AdminMenuAdapter from the inherited level, and bindData paints
 * the background. The base class wraps the adapter before it is attached.
 */
package io.aida.plato.activities.admin;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.app.R;

public class AdminModalActivity extends ModalActivity {

    private RecyclerView recyclerView;
    private View container;
    private AdminMenuAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupContent();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.feature_groups_grid;
    }

    @Override
    protected String getTitleText() {
        return "Admin";
    }

    @Override
    protected void onActionClicked() {
       reloadContent();
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.list);
        container = findViewById(R.id.container);
    }

    @Override
    public void setupViews() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        // The adapter reads the feature list once, so the grid reflects the level's features as of
        // this call.
        adapter  = new AdminMenuAdapter(this, level);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(wrapAdapter(adapter));
    }

    @Override
    public void bindData() {
        themeColors.setGradientBackground(container);
    }

}
