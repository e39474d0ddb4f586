/*
 * Home screen of the author preview: it loads author data through ConfigCache and shows it as a
 * three-column grid of organisations that the search bar can filter. The screen has three mutually
 * exclusive states, loading, retry and content, switched by showLoading, showRetry and
 * showContent. PreviewBaseActivity's onPostCreate runs initViews, setupViews and bindData before
 * this class starts loadData. AuthorHomeLoadCallback clears isLoading and then shows either the
 * content or the retry state, and the refresh and retry buttons both call loadData again.
 */
package io.aida.plato.activities.preview;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.pnikosis.materialishprogress.ProgressWheel;

import io.aida.plato.assessments.AuthorData;
import io.aida.plato.components.search.SearchBar;
import io.aida.plato.components.floatingactionbutton.FloatingActionButton;
import io.aida.plato.data.ConfigCache;
import io.aida.plato.utils.BitmapUtils;
import io.aida.plato.AppPrefs;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import java.util.Arrays;

public class AuthorHomeActivity extends PreviewBaseActivity {

    private ConfigCache loader;
    private RecyclerView recyclerView;
    OrganisationAdapter adapter;
    private View toolbar;
    private TextView titleView;
    private FloatingActionButton refreshButton;
    private View container;
    private SearchBar searchBar;
    protected View loadingOverlay;
    protected View retryOverlay;
    protected Button retryButton;
    private View loadingContainer;
    private TextView loadingText;
    private View retryContainer;
    private TextView retryText;
    private ProgressWheel progressWheel;
    AuthorData data = new AuthorData();
    /**
     * Guards loadData so only one load runs at a time; AuthorHomeLoadCallback resets it in both
     * outcomes.
     */
    boolean isLoading = false;

    @Override
    public void initViews() {
        setContentView(R.layout.author_home);
        loader = new ConfigCache(this);
        recyclerView = (RecyclerView) findViewById(R.id.list);
        toolbar = findViewById(R.id.toolbar);
        titleView = (TextView) findViewById(R.id.title);

        loadingOverlay = findViewById(R.id.loading_overlay);
        loadingContainer = findViewById(R.id.loading_container);
        loadingText = (TextView) findViewById(R.id.loading_text);

        retryOverlay = findViewById(R.id.retry_overlay);
        retryContainer = findViewById(R.id.retry_container);
        retryText = (TextView) findViewById(R.id.retry_text);
        retryButton = (Button) findViewById(R.id.retry);

        // Both overlays start hidden; loadData shows the loading one as soon as onPostCreate runs.
        loadingOverlay.setVisibility(View.GONE);
        retryOverlay.setVisibility(View.GONE);

        container = findViewById(R.id.container);
        refreshButton = (FloatingActionButton) findViewById(R.id.refresh_btn);
        progressWheel = (ProgressWheel) findViewById(R.id.progress_wheel);

        retryButton.setOnClickListener(new RetryClickListener(this));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // super.onPostCreate must come first, because it builds the views that showLoading and
        // setupList use.
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each time the screen resumes, the stored session and profile are cleared and the
        // Facebook login is ended.
        AppPrefs.setSession(this, null);
        AppPrefs.setProfile(this, null);
        LoginManager.getInstance().logOut();
    }

    final void loadData() {
        // A refresh or retry tap while a load is in flight is ignored, because isLoading is set
        // before the request starts and only the callback clears it.
        if(!isLoading) {
            isLoading = true;
            showLoading();
            loader.loadAuthorData(new AuthorHomeLoadCallback(this));
        }
    }

    private void showLoading() {
        container.setVisibility(View.GONE);
        retryOverlay.setVisibility(View.GONE);
        loadingOverlay.setVisibility(View.VISIBLE);
        progressWheel.spin();
    }

    final void showRetry() {
        container.setVisibility(View.GONE);
        retryOverlay.setVisibility(View.VISIBLE);
        loadingOverlay.setVisibility(View.GONE);
    }

    final void showContent() {
        container.setVisibility(View.VISIBLE);
        retryOverlay.setVisibility(View.GONE);
        loadingOverlay.setVisibility(View.GONE);
    }

    @Override
    public void setupViews() {
        refreshButton.setOnClickListener(new RefreshClickListener(this));

        searchBar = new SearchBar();
        searchBar.attach(this, container, helper, new SearchCallback(this));
    }

    /**
     * Builds a fresh OrganisationAdapter from the current data on each successful load; until then
     * adapter is null, which SearchCallback checks for.
     */
    final void setupList() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        adapter = new OrganisationAdapter(this, level, data);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(wrapAdapter(adapter));
    }

    @Override
    public void bindData() {
        // super.bindData colours the status bar; the lines after it style the toolbar, cards,
        // refresh button and progress wheel with the theme helper created in PreviewBaseActivity.
        super.bindData();
        helper.stylePrimary(toolbar, Arrays.asList(titleView));
        helper.styleButtons(Arrays.asList(retryButton));
        helper.styleCard(retryContainer, Arrays.asList(retryText));
        helper.styleCard(loadingContainer, Arrays.asList(loadingText));
        refreshButton.setColorNormal(helper.getSecondaryColor());
        refreshButton.setIconDrawable(new BitmapDrawable(getResources(), BitmapUtils.tint(this, R.drawable.floating_refresh, helper.getSecondaryTextColor())));
        progressWheel.setBarColor(helper.getCardTextColor());
    }

}
