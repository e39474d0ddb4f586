/*
 * Shows one moderation view of a social feature's posts, chosen by the mode argument: 0 for posts
 * awaiting approval and 1 for approved posts, as SocialTabsFragment sets them. The package's
 * callback classes read and write this fragment's package-private fields to build the list, queue
 * pending items and bind the share menu. loadData builds the list from stored posts, while refresh
 * syncs per mode. Post-change events remove matching cards while the view exists.
 */
package io.aida.plato.activities.h;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.ContentItem;
import io.aida.plato.assessments.InstagramPost;
import io.aida.plato.assessments.SettingsData;
import io.aida.plato.components.floatingactionbutton.FloatingActionButton;
import io.aida.plato.components.floatingactionbutton.FloatingActionsMenu;
import io.aida.plato.data.SocialRepository;
import io.aida.plato.data.SocialTagRepository;
import io.aida.plato.activities.posts.PostChangeEvent;
import io.aida.plato.utils.BitmapUtils;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.app.R;

import java.util.ArrayList;
import java.util.List;

public class SocialFeedFragment extends BaseFragment {
    private String featureId;

    SocialRepository postsLoader;
    private SocialTagRepository settingsLoader;
    private int mode;

    FloatingActionButton tweetButton;

    View overlay;

    FloatingActionsMenu actionsMenu;

    View newDataBanner;

    RecyclerView feedList;

    private View loadingContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        this.featureId = args.getString("feature_id");
        this.mode = args.getInt("mode");
        // Selects this feature in the level's app config before the loaders for it are created.
        level.createDashboard(getActivity()).getAppConfig().selectFeature(featureId);

        this.postsLoader = new SocialRepository(getActivity(), featureId, level);
        // Only the pending tab (mode 0) sets drafts on the posts loader.
        this.postsLoader.drafts = mode == 0;
        this.settingsLoader = new SocialTagRepository(getActivity(), featureId, level);
    }

    @Override
    public void initViews() {
        this.tweetButton = (FloatingActionButton) getView().findViewById(R.id.tweet_btn);
        this.overlay = getView().findViewById(R.id.overlay);
        this.actionsMenu = (FloatingActionsMenu) getView().findViewById(R.id.timeline_posts);
        this.newDataBanner = getView().findViewById(R.id.new_data);
        this.loadingContainer = getView().findViewById(R.id.loading_container);
        loadingContainer.setVisibility(View.GONE);
        this.feedList =(RecyclerView) getView().findViewById(R.id.list);
    }

    @Override
    public void setupViews() {
        // Only the approved tab wires the menu overlay and binds share settings here. On the
        // pending tab, the share controls are bound only when a settings sync reports a change.
        if (mode == 1) {
            setMenuListener();
            this.bindSettings();
        }
    }

    @Override
    public void bindData() {
        themeColors.apply(getView());
        this.actionsMenu.setmAddButtonColorNormal(themeColors.getSecondaryColor());
        tweetButton.setColorNormal(themeColors.getSecondaryColor());
        // The icon is the twitter drawable tinted with the secondary text color, set on a button
        // that uses the secondary color.
        tweetButton.setIconDrawable(
                new BitmapDrawable(
                        BitmapUtils.tint(
                                getActivity(),
                                R.drawable.twitter_selected,
                                themeColors.getSecondaryTextColor()
                        )
                )
        );
        tweetButton.setTitle("tweet");
    }

    @Override
    public void loadContent() {
        // The approved tab syncs first and then queues fresh posts as pending. The pending tab
        // fetches the drafts awaiting approval and rebuilds the adapter. Both modes sync settings.
        if (mode == 1) {
            this.postsLoader.sync(new FeedLoadCallback(this));
        } else {
            this.postsLoader.fetchWall(new FeedInitCallback(this));
        }
        this.settingsLoader.sync(new SettingsCallback(this));
    }

    /**
     * Set when a refresh is waiting on the next load. FeedRefreshCallback then shows the queued
     * items and clears it.
     */
    boolean pendingRefresh = false;

    /**
     * Null until FeedInitCallback or FeedSetupCallback builds it. Each of them replaces it, which
     * is why onEvent checks for null.
     */
    FeedAdapter adapter;

    /**
     * Starts empty so that SettingsCallback treats the first synced settings that differ as a
     * change.
     */
    SettingsData settings = SettingsData.empty();

    private List<FeedAdapter> adapterList = new ArrayList<>();

    LinearLayoutManager layoutManager;

    final void bindSettings () {
        // Reloads the stored settings through ShareMenuCallback rather than reading the settings
        // field.
        this.settingsLoader.load(new ShareMenuCallback(this, this));
    }

    private void setMenuListener() {
        actionsMenu.setOnFloatingActionsMenuUpdateListener(
                new MenuVisibilityListener(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Paired with the unregister in onDestroyView, so onEvent runs only while the view exists.
        // EventBus finds the handler by its public onEvent name.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    /**
     * Parses the changed post according to its source, instagram or twitter, and ignores other
     * sources. The post is kept only when its approved state matches this tab: approved for mode
     * 1, unapproved for mode 0. That post is then removed from the adapter. For example, an
     * approved post changing while the pending tab is shown leaves that tab untouched.
     */
    public void onEvent(PostChangeEvent postChangeEvent) {
        Comparable cardItem = null;
        if (postChangeEvent.source.equals("instagram")) {
            InstagramPost instagramPost = new InstagramPost(JsonUtils.parse(postChangeEvent.text));
            if ((instagramPost.isApproved() && this.mode == 1) || (!instagramPost.isApproved() && this.mode == 0)){
                cardItem = instagramPost;
            }
        } else if (postChangeEvent.source.equals("twitter")) {
            ContentItem contentItem = new ContentItem(JsonUtils.parse(postChangeEvent.text));
            if ((contentItem.isApproved() && this.mode == 1) || (!contentItem.isApproved() && this.mode == 0)){
                cardItem = contentItem;
            }
        }
        if (this.adapter != null && cardItem != null) {
            adapter.removeItem(cardItem);
        }
    }

    @Override
    public void onDestroyView() {
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void refresh() {
        this.loadContent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.social_feed;
    }

    @Override
    protected void loadData() {
        // The first load builds the list from stored posts through FeedSetupCallback, which then
        // starts a refresh.
        loadFeed();
    }

    protected void loadFeed() {
        this.postsLoader.load(new FeedSetupCallback(this, this));
    }

}
