/*
 * Renders a list of notifications as cards in a RecyclerView and, for unpublished lists, lets each
 * card publish its notification. A card's publish action runs NotificationSendCallback, which
 * calls the store's publishNotification. On success, the listener's refresh is called so the
 * owning fragment reloads. The list passed in is kept by reference and never replaced, so a new
 * list needs a new adapter.
 */
package io.aida.plato.activities.admin;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import io.aida.plato.Level;
import io.aida.plato.activities.base.ThemeStyler;
import io.aida.plato.assessments.AppConfig;
import io.aida.plato.assessments.NotificationItem;
import io.aida.plato.assessments.NotificationList;
import io.aida.plato.components.feed.FeedItemHolder;
import io.aida.plato.data.NotificationStore;
import io.aida.plato.app.R;

public class NotificationCardAdapter extends RecyclerView.Adapter<FeedItemHolder> {

    private final NotificationList notifications;
    /**
     * True for the Sent tab; when set, no publish listener is attached to cards.
     */
    private final boolean readOnly;
    private Level level;
    final NotificationAdapterListener listener;

    private final AppConfig appConfig;
    private final LayoutInflater inflater;
    private final ThemeStyler themeStyler;

    final Context context;
    /**
     * The adapter's own store for the level, used by the send callbacks to publish.
     */
    final NotificationStore store;

    public NotificationCardAdapter(Context context, NotificationList notifications, boolean readOnly, Level level, NotificationAdapterListener listener) {
        this.context = context;
        this.notifications = notifications;
        this.readOnly = readOnly;
        this.level = level;
        this.appConfig = level.createDashboard(context).getAppConfig();
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        themeStyler = new ThemeStyler(context, level);
        store = new NotificationStore(context, level);
    }

    @Override
    public FeedItemHolder<NotificationItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        FeedItemHolder<NotificationItem> holder = new FeedItemHolder<>(inflater.inflate(R.layout.adaptive_card, parent, false), level, context, themeStyler, false, false, true, null);

        // Published notifications cannot be sent again
        if (!readOnly) {
            holder.setPublishListener(new NotificationSendCallback(this));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(FeedItemHolder holder, int position) {
        // The cast matches the holder type that onCreateViewHolder builds.
        bindCard((FeedItemHolder<NotificationItem>) holder, position);
    }

    public void bindCard(FeedItemHolder<NotificationItem> holder, int position) {
        NotificationItem notification = notifications.get(position);
        // RecyclerView reuses holders, so the holder is reset before the card at this position is
        // bound.
        holder.resetViews();
        holder.bindItem(position, notification);
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }



}
