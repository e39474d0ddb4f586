/*
 * Pages a user's posts into adaptive cards in a RecyclerView. The PagedAdapter base holds the post
 * list, the endless scroll listener and the loading view, and hands out the visible items. This
 * class creates FeedItemHolder cards and binds each visible item to one. The bottom sheet, level,
 * context and theme styler go to every card holder, and the two post-update methods map onto the
 * base's replace and remove operations.
 */
package io.aida.plato.activities.profile;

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
import io.aida.plato.assessments.PostItem;
import io.aida.plato.assessments.PostList;
import io.aida.plato.components.feed.EndlessScrollListener;
import io.aida.plato.components.feed.FeedItemHolder;
import io.aida.plato.components.feed.PagedAdapter;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

public class ProfileCardAdapter extends PagedAdapter {

    private final LayoutInflater inflater;
    private final ThemeStyler helper;
    private Level level;
    private Context context;
    private final BottomSheetLayout bottomSheet;
    private final AppConfig appConfig;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindCard((FeedItemHolder) holder, position);
    }

    public ProfileCardAdapter(Context context,
                              Level level,
                              PostList list,
                              EndlessScrollListener listener,
                              View loadingView,
                              BottomSheetLayout bottomSheet) {
        super(list, listener, loadingView);
        this.level = level;
        this.bottomSheet = bottomSheet;
        inflater = LayoutInflater.from(context);
        this.context = context;
        helper = new ThemeStyler(context, level);
        appConfig = level.createDashboard(context).getAppConfig();
    }

    public FeedItemHolder<CardItem> createItemViewHolder(ViewGroup parent, int viewType) {
        // The three boolean flags and the bottom sheet are passed through unchanged; what they
        // switch is decided inside FeedItemHolder.
        return new FeedItemHolder<>(
                inflater.inflate(R.layout.adaptive_card, parent, false),
                level,
                context,
                helper,
                true,
                true,
                false,
                bottomSheet
        );
    }

    public void bindCard(FeedItemHolder adaptiveCardHolder, int position) {
        // Position indexes only the visible items, and the cast expects every visible item to be a
        // CardItem.
        CardItem cardItem = (CardItem) getVisibleItems().get(position);
        // Reset runs before bind so that a recycled card drops the state left from the post it
        // showed before.
        adaptiveCardHolder.resetViews();
        adaptiveCardHolder.bind(position, cardItem);
    }

    /**
     * A post that changed elsewhere (liked, commented, edited: PostEvent "Post") takes its new
     * state in the log wherever it is loaded, visible or pending.
     */
    public void addPost(PostItem post) {
        replaceItem(post);
    }

    /**
     * A post sent with PostChangeEvent (deleted or hidden) leaves the log, as it leaves the
     * timeline.
     */
    public void updatePost(PostItem post) {
        removeItem(post);
    }
}
