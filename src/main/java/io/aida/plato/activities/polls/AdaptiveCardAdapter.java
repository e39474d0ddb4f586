/*
 * Shows a paged list of quiz items as cards in a RecyclerView. The superclass holds the quiz list,
 * the scroll listener and the loading view. This subclass only inflates each card, builds its
 * holder with the shared level, context and styler, and fills the holder from the visible item at
 * the bound position.
 */
package io.aida.plato.activities.polls;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.aida.plato.Level;
import io.aida.plato.activities.base.ThemeStyler;
import io.aida.plato.assessments.AppConfig;
import io.aida.plato.assessments.QuizItem;
import io.aida.plato.assessments.QuizList;
import io.aida.plato.components.feed.EndlessScrollListener;
import io.aida.plato.components.feed.FeedItemHolder;
import io.aida.plato.components.feed.PagedAdapter;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

public class AdaptiveCardAdapter extends PagedAdapter<QuizItem, FeedItemHolder> {

    private Context context;
    private Level level;
    private final LayoutInflater inflater;
    private final AppConfig pollStore;
    private final String featureId;
    private final ThemeStyler colors;

    public AdaptiveCardAdapter(Context context, QuizList quizList, EndlessScrollListener listener, View loadingProgress, Level level, String featureId) {
        super(quizList, listener, loadingProgress);
        this.level = level;
        this.featureId = featureId;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        // One styler is built per adapter and handed to every holder it creates, so all cards
        // share the same colours.
        this.colors = new ThemeStyler(context, level);
        this.pollStore = level.createDashboard(context).getConfig();
    }

    @Override
    public FeedItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCardHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(FeedItemHolder holder, int position) {
        bindCard(holder, position);
    }


    public FeedItemHolder<QuizItem> createCardHolder(ViewGroup parent, int viewType) {
        final View layoutView = inflater.inflate(R.layout.adaptive_card, parent, false);
        return new FeedItemHolder(layoutView, level, context, colors,true, true, true, null);
    }

    public void bindCard(FeedItemHolder<QuizItem> holder, int position) {
        // The position indexes getVisibleItems from the superclass rather than the whole list, and
        // the cast relies on that list holding only quiz items.
        QuizItem item = (QuizItem) getVisibleItems().get(position);
        // Holders are recycled, so resetViews clears whatever an earlier item left. Only then does
        // bind fill the card and the source name get set on top.
        holder.resetViews();
        holder.bind(position, item);
        holder.sourceName.setText(item.getSourceName());
    }

}
