/*
 * Supplies the rows of a paged feed list. PagedAdapter holds the feed data, scroll listener and
 * scrollable view, and owns the item list. This class only creates each row as a FeedItemHolder
 * over one card layout and fills it from the item at that position in the visible list.
 */
package io.aida.plato.activities.h;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.aida.plato.Level;
import io.aida.plato.activities.base.ThemeStyler;
import io.aida.plato.assessments.AppConfig;
import io.aida.plato.assessments.CardItem;
import io.aida.plato.assessments.FeedData;
import io.aida.plato.components.feed.EndlessScrollListener;
import io.aida.plato.components.feed.FeedItemHolder;
import io.aida.plato.components.feed.PagedAdapter;
import io.aida.plato.app.R;

public class FeedAdapter extends PagedAdapter {

    private final AppConfig feedStore;
    private final LayoutInflater inflater;
    private final ThemeStyler labels;
    private Level level;
    private Context context;

    public FeedAdapter(Context context, Level level, FeedData feed, EndlessScrollListener scrollListener, View scrollable) {
        super(feed, scrollListener, scrollable);

        this.level = level;

        this.inflater = LayoutInflater.from(context);

        this.context = context;

        // Built once per adapter and shared by every holder it creates, so all cards use the same
        // theme for this level.
        this.labels = new ThemeStyler(context, level);

        this.feedStore = level.createDashboard(context).getAppConfig();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        // newCardHolder does not read viewType, so every row uses the same card layout.
        return newCardHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCard((FeedItemHolder) holder, position);
    }


    public FeedItemHolder<CardItem> newCardHolder(ViewGroup parent, int viewType) {

        // The card is inflated against parent to get its layout params but is not attached,
        // because RecyclerView attaches row views itself.
        return new FeedItemHolder<CardItem>(
                this.inflater.inflate(R.layout.adaptive_card, parent, false),
                this.level,
                context,
                this.labels,
                true, false, true,
                null);
    }

    public void bindCard(FeedItemHolder holder, int position) {

        CardItem store = (CardItem) getVisibleItems().get(position);

        // Clears what a recycled holder showed for its previous item before the new item is bound.
        holder.resetViews();

        holder.bindItem(position, store);
    }
}
