/*
 * Shows a single timeline card, either a post or a notification, in a modal with tabs, a pager,
 * and loading and retry overlays. onCreate builds the item from the "data" JSON. For a post that
 * comes with only item_id, the item stays null and setupViews fetches it through PostActionStore
 * with a PostLoadCallback. The onEvent handlers keep the card current: a PostEvent for the same
 * item updates its like and comment counts, and a PostChangeEvent for the same post closes the
 * modal. The activity unregisters from the default EventBus in onDestroy.
 */
package io.aida.plato.activities.posts;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.assessments.CardItem;
import io.aida.plato.assessments.FeedItem;
import io.aida.plato.assessments.NotificationItem;
import io.aida.plato.assessments.PostItem;
import io.aida.plato.components.feed.FeedItemHolder;
import io.aida.plato.components.feed.ItemInfo;
import io.aida.plato.data.PostActionStore;
import io.aida.plato.utils.AppBarHelper;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import java.util.Arrays;

public class TimelineItemModalActivity extends ModalActivity {

    private ViewPager pager;
    private TabLayout tabs;
    private ProgressWheel progressWheel;
    View container;
    protected Button retryButton;
    protected View retryOverlay;
    protected View loadingOverlay;
    private View retryContainer;
    private View loadingContainer;
    private TextView retryText;
    private TextView loadingText;
    /**
     * item is the card being shown. It is null while an item_id-only post is still loading.
     */
    CardItem item;
    private FeedItemHolder<ItemInfo> cardHolder;
    private String type;
    private PostActionStore service;
    private String itemId;
    private String featureId;
    private FrameLayout frame;
    private BaseFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        String json = bundle.getString("data");
        itemId = bundle.getString("item_id");
        featureId = bundle.getString("feature_id");
        type = bundle.getString("type");
        // type must not be null. Any value other than "Post" is treated as a notification, and for
        // those the data JSON is parsed without a null check.
        if(type.equals("Post")){
            service = new PostActionStore(this, level, featureId);
            if(json != null){
                item = new PostItem(JsonUtils.parse(json));
            } else if(itemId !=null ){
                // load
            } else {
                // For a post, at least one of data and item_id must be present.
                throw new RuntimeException("Either data or item_id should be present");
            }
        } else {
            item = new NotificationItem(JsonUtils.parse(json));
        }
        initContent();
    }

    final void bindItemCard(){
        level.createDashboard(this).build();
        // The holder wraps the existing container view instead of inflating a new one, and it
        // binds the item at position 0.
        cardHolder = new FeedItemHolder<>(container, level, this, themeColors, false, false, true, null);
        cardHolder.resetViews();
        cardHolder.bind(0, item);
        // The content image is made square, and FIT_START scales it to fit while aligning it to
        // the top-left.
        cardHolder.contentImage.setAspectRatio(1, 1);
        cardHolder.contentImage.setScaleType(ImageView.ScaleType.FIT_START);
        cardHolder.contentImage.requestLayout();
    }

    public void onEvent(PostEvent event){
        FeedItem item = null;
        if(type.equals("Post")){
            // event.text is parsed according to this screen's type, so any other type leaves item
            // null and the counts untouched.
            item = new PostItem(JsonUtils.parse(event.text));
        }
        if(type.equals("Notification")){
            item = new NotificationItem(JsonUtils.parse(event.text));
        }
        // The counts change only when FeedItem.equals matches the shown item. For an item_id-only
        // post that has not loaded yet, this.item is null and nothing matches.
        if(item!=null && item.equals(this.item)){
            cardHolder.likeCount.setText(formatCount(item.getLikeCount()));
            cardHolder.commentsCount.setText(formatCount(item.getCommentsCount()));
        }
        if(fragment != null){
            fragment.refreshIfReady();
        }
    }

    public void onEvent(PostChangeEvent event){
        // Only a change from a Post source reaches a Post screen. The item != null guard skips a
        // post that is still loading.
        if(event.source.equals("Post") && type.equals("Post")){
            if(item != null){
                PostItem item = new PostItem(JsonUtils.parse(event.text));
                if(item.equals(this.item)){
                    closeModal();
                }

            }
        }
    }

    private String formatCount(Integer commentsCount) {
        // A zero count shows as an empty label, for example 0 gives "" and 12 gives "12". A null
        // Integer would throw during unboxing.
        return commentsCount==0?"":String.valueOf(commentsCount);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching the card after the
        // activity is torn down.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.timeline_item;
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected void onActionClicked() {
        reload();
    }

    @Override
    public void bindData() {
        themeColors.setGradientBackground(container);
        tabs.setBackgroundColor(themeColors.getTabColor());
        tabs.setSelectedTabIndicatorColor(themeColors.getTabTextColor());

        themeColors.styleButtons(Arrays.asList(retryButton));
        themeColors.styleCard(retryContainer, Arrays.asList(retryText));
        themeColors.styleCard(loadingContainer, Arrays.asList(loadingText));
        progressWheel.setBarColor(themeColors.getCardTextColor());
    }

    @Override
    public void initViews() {
        container = findViewById(R.id.container);
        tabs = (TabLayout) findViewById(R.id.tabs);
        pager = (ViewPager) findViewById(R.id.pager);
        frame = (FrameLayout)findViewById(R.id.frame);

        loadingOverlay = findViewById(R.id.loading_overlay);
        loadingContainer = findViewById(R.id.loading_container);
        loadingText = (TextView)findViewById(R.id.loading_text);
        progressWheel = (ProgressWheel)findViewById(R.id.progress_wheel);

        retryOverlay = findViewById(R.id.retry_overlay);
        retryContainer = findViewById(R.id.retry_container);
        retryText = (TextView) findViewById(R.id.retry_text);
        retryButton = (Button)findViewById(R.id.retry);

        // start off
        loadingOverlay.setVisibility(View.GONE);
        retryOverlay.setVisibility(View.GONE);

        // RetryClickListener handles the retry button shown on the retry overlay.
        retryButton.setOnClickListener(new RetryClickListener(this));
        AppBarHelper.setupAppBar((ViewGroup)findViewById(R.id.appbarlayout));

    }

    /**
     * This method hides the card and the retry overlay and shows the spinning loader while the
     * fetch runs. It uses service and itemId, which onCreate only sets up for the Post type.
     */
    protected void loadItem(boolean fresh) {
        container.setVisibility(View.GONE);
        retryOverlay.setVisibility(View.GONE);
        loadingOverlay.setVisibility(View.VISIBLE);
        progressWheel.spin();
        service.fetchItem(itemId, new PostLoadCallback(this));
    }

    @Override
    public void setupViews() {
        // A card that already has its data is bound at once. Otherwise, only a post with an
        // item_id reaches the fetch.
        if(item != null){
            bindItemCard();
        } else {
            loadItem(true);
        }
    }

}
