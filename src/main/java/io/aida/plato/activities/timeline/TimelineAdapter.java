/*
 * RecyclerView adapter for timeline cards, built on PagedAdapter, which holds the post list, the
 * paging scroll listener and the pending view. The constructor turns the feature's settings into a
 * TimelinePostConfig. Each row is a FeedItemHolder inflated from the adaptive card layout and
 * bound from the visible items.
 */
package io.aida.plato.activities.timeline;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flipboard.bottomsheet.BottomSheetLayout;

import io.aida.plato.Level;
import io.aida.plato.activities.base.ThemeStyler;
import io.aida.plato.assessments.AppConfig;
import io.aida.plato.assessments.CardItem;
import io.aida.plato.assessments.FeatureItem;
import io.aida.plato.assessments.PostList;
import io.aida.plato.components.feed.EndlessScrollListener;
import io.aida.plato.components.feed.FeedItemHolder;
import io.aida.plato.components.feed.PagedAdapter;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

public class TimelineAdapter extends PagedAdapter {
    private final BottomSheetLayout bottomSheet;
    private final LayoutInflater inflater;
    private final ThemeStyler cardRenderer;
    private final AppConfig featureSettings;
    private final TimelinePostConfig postConfig;
    private Context context;
    private Level level;

    public TimelineAdapter(Context context, Level level, String featureId, PostList posts, EndlessScrollListener scrollListener, View pendingView, BottomSheetLayout bottomSheet) {
        super(posts, scrollListener, pendingView);
        this.level = level;
        this.bottomSheet = bottomSheet;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        cardRenderer = new ThemeStyler(context, level);
        // Builds the dashboard config to find this feature; getFeature must return an item, since
        // it is dereferenced at once. Null settings are fine because TimelinePostConfig falls back
        // to an empty config.
        featureSettings = level.createDashboard(context).getConfig();
        FeatureItem feature = featureSettings.getFeature(featureId);
        postConfig = new TimelinePostConfig(feature.getSettings());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createCardHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCard((FeedItemHolder) holder, position);
    }

    /**
     * Every view type shares one layout; the share flag comes from show_share, which is true
     * unless the config sets it false.
     */
    public FeedItemHolder<CardItem> createCardHolder(ViewGroup viewGroup, int viewType) {
        return new FeedItemHolder<CardItem>(inflater.inflate(R.layout.adaptive_card, viewGroup, false),
                level, context, cardRenderer, true, true, postConfig.isShowShareEnabled(), bottomSheet);
    }

    public void bindCard(FeedItemHolder holder, int position) {
        // position indexes the visible items; resetViews clears what the recycled holder showed
        // for its previous card before the new one is bound.
        CardItem item = (CardItem) getVisibleItems().get(position);
        holder.resetViews();
        holder.bindCard(position, item);
    }

}
