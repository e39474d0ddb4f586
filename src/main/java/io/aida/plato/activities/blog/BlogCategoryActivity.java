/*
 * Shows one blog category, passed in as JSON, as a three-column grid in a modal screen. onCreate
 * reads the feature id, level and category from the intent extras. setupViews builds the grid, a
 * BlogAdapter over the category's blogs and a BlogCategoryScrollListener. That listener's loadMore
 * ends paging on its first call, so only the blogs already in the category are shown. The modal's
 * title is the category title.
 */
package io.aida.plato.activities.blog;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import io.aida.plato.Level;
import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.assessments.BlogCategory;
import io.aida.plato.components.analytics.ScreenNames;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

public class BlogCategoryActivity extends ModalActivity {

    private String featureId;
    private BlogCategory category;
    private RecyclerView recyclerView;
    private BlogAdapter adapter;
    private Level categoryLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        featureId = extras.getString("feature_id");
        categoryLevel = extras.getParcelable("level");
        category = new BlogCategory(JsonUtils.parse(extras.getString("blog_category")));
    }

    @Override
    protected void onResume() {
        super.onResume();
        ScreenNames.openScreen(this, ScreenNames.INFO, null, null);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.blog_category;
    }

    @Override
    protected String getTitleText() {
        return category.getTitle();
    }

    @Override
    protected void onActionClicked() {
        unlockDismiss();
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.blog_items);
        findViewById(R.id.loading_container).setVisibility(android.view.View.GONE);
    }

    @Override
    public void setupViews() {
        // GridLayoutManager is a subclass of LinearLayoutManager, so it can be handed to
        // BlogCategoryScrollListener's constructor.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);

        BlogCategoryScrollListener endlessScrollListener = new BlogCategoryScrollListener(this, layoutManager);
        // The adapter gets the activity's root content view, plus the level and feature id read
        // from the extras.
        adapter = new BlogAdapter(this, category.getBlogs(), endlessScrollListener, findViewById(android.R.id.content), categoryLevel, featureId);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(wrapAdapter(adapter));

        // The listener receives scroll callbacks only once it is attached here, and its loadMore
        // disables it on the first call.
        recyclerView.setOnScrollListener(endlessScrollListener);
    }

    @Override
    public void bindData() {
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
