/*
 * Shows a feature's blog list in a RecyclerView and keeps it current. onCreate builds a
 * BlogRepository for the feature id taken from the arguments. loadContent asks the repository to
 * refresh the category, and BlogCategoriesCallback calls loadBlogs when that refresh brings a
 * different list; loadData calls loadBlogs directly. BlogCategoriesLoadCallback then stores the
 * list in category and builds adapter. onEvent updates that adapter in place when a post arrives
 * over EventBus. The new-blog button is either wired or hidden, depending on the feature's
 * settings.
 */
package io.aida.plato.activities.blog;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import de.greenrobot.event.EventBus;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.activities.posts.PostEvent;
import io.aida.plato.assessments.BlogList;
import io.aida.plato.assessments.BlogPost;
import io.aida.plato.assessments.FeatureItem;
import io.aida.plato.components.floatingactionbutton.FloatingActionButton;
import io.aida.plato.data.BlogRepository;
import io.aida.plato.utils.BitmapUtils;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.utils.views.ListHelper;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

public class BlogCategoriesFragment extends BaseFragment {

    String featureId;
    RecyclerView recyclerView;
    BlogRepository blogLoader;
    BlogList category;
    /**
     * Null until the first load completes, which is why onEvent checks it before use.
     */
    BlogListAdapter adapter;

    private FloatingActionButton newBlogButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        featureId = getArguments().getString("feature_id");
        blogLoader = new BlogRepository(getActivity(), featureId, level);
    }

    @Override
    protected void loadContent() {
        super.loadContent();
        blogLoader.refreshCategory(new BlogCategoriesCallback(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so events are received only while the
        // fragment's view exists.
        EventBus.getDefault().register(this);
    }

    /**
     * Only events whose source is "Blog" apply. The event text is parsed as JSON into a BlogPost,
     * which replaces the adapter item with the same id, as matched by BlogPostComparator.
     */
    public void onEvent(PostEvent event) {
        if (adapter != null && event.source.equals("Blog")) {
            adapter.replaceMatchingItem(new BlogPost(JsonUtils.parse(event.text)), new BlogPostComparator(this));
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) getView().findViewById(R.id.list);
        newBlogButton = (FloatingActionButton) getView().findViewById(R.id.new_blog);
        View loadingContainer = getView().findViewById(R.id.loading_container);
        loadingContainer.setVisibility(View.GONE);
        ListHelper.configure(recyclerView);

    }

    @Override
    public void setupViews() {
        FeatureItem feature = level.createDashboard(getActivity()).getFeatureList().findFeature(featureId);
        BlogConfig blogConfig = new BlogConfig(feature.getSettings());

        // When blogs are not enabled for this feature, the button is hidden and gets no click
        // listener.
        if (blogConfig.isBlogsEnabled()) {
            newBlogButton.setOnClickListener(new NewBlogClickListener(this));
        } else {
            newBlogButton.setVisibility(View.GONE);
        }
    }

    final void loadBlogs() {
        blogLoader.loadCategory(new BlogCategoriesLoadCallback(this, this));
    }

    @Override
    public void bindData() {
        themeColors.setGradientBackground(getView());
        newBlogButton.setColorNormal(themeColors.getSecondaryColor());
        newBlogButton.setIconDrawable(new BitmapDrawable(BitmapUtils.fromResource(getActivity(), R.drawable.plus_black, themeColors.getSecondaryTextColor())));
    }

    @Override
    public void refresh() {
        loadContent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.blog_categories;
    }

    @Override
    protected void loadData() {
        loadBlogs();
    }
}
