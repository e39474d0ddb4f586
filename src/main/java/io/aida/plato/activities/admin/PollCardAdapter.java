/*
 * Renders one poll feature's polls as cards and, for unpublished lists, lets each card publish its
 * poll. The publish action runs PollSendCallback, which calls the store's publishPoll. On success,
 * the listener's refresh is called so the owning PollsFragment reloads. The polls list is held by
 * reference and never replaced, so a different list needs a new adapter.
 */
package io.aida.plato.activities.admin;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import io.aida.plato.Level;
import io.aida.plato.activities.base.ThemeStyler;
import io.aida.plato.assessments.AppConfig;
import io.aida.plato.assessments.PollItem;
import io.aida.plato.assessments.PollList;
import io.aida.plato.components.feed.FeedItemHolder;
import io.aida.plato.data.PollStore;
import io.aida.plato.app.R;

public class PollCardAdapter extends RecyclerView.Adapter<FeedItemHolder> {

    final PollStore store;

    private final PollList polls;

    /**
     * True for the Sent tab; when set, cards get no publish listener.
     */
    private final boolean readOnly;
    private Level level;
    private final AppConfig appConfig;
    private final LayoutInflater inflater;
    private final ThemeStyler themeStyler;
    final PollAdapterListener listener;

    final Context context;

    public PollCardAdapter(Context context, PollList polls, boolean readOnly, Level level, String featureId, PollAdapterListener listener) {
        this.context = context;
        this.polls = polls;
        this.readOnly = readOnly;
        this.level = level;
        this.appConfig = level.createDashboard(context).getAppConfig();
        this.listener = listener;

        inflater = LayoutInflater.from(context);
        themeStyler = new ThemeStyler(context, level);
        // The store is built for this feature id, and PollSendCallback publishes through it.
        store = new PollStore(context, featureId, level);
    }

    @Override
    public FeedItemHolder<PollItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        FeedItemHolder<PollItem> holder = new FeedItemHolder<>(inflater.inflate(R.layout.adaptive_card, parent, false), level, context, themeStyler, false, false, true, null);

        // Published polls cannot be sent again
        if (!readOnly) {
            holder.setPublishListener(new PollSendCallback(this));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(FeedItemHolder holder, int position) {
        // The cast matches the holder type that onCreateViewHolder builds.
        bindCard((FeedItemHolder<PollItem>) holder, position);
    }

    public void bindCard(FeedItemHolder<PollItem> holder, int position) {
        PollItem card = polls.get(position);
        // RecyclerView reuses holders, so each is reset before the poll at this position is bound.
        holder.resetViews();
        holder.bindItem(position, card);
    }

    @Override
    public int getItemCount() {
        return polls.size();
    }


}
