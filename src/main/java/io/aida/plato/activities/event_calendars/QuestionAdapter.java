/*
 * Renders an event's questions, each QuestionItem in a reusable adaptive_card FeedItemHolder. A
 * card shows the creation time as relative text, an optional description, the source name and the
 * source image. It holds the Question list it was constructed with, and QuestionsReadyCallback
 * builds a new adapter on every load rather than updating this one.
 */
package io.aida.plato.activities.event_calendars;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.aida.plato.Level;
import io.aida.plato.activities.base.ThemeStyler;
import io.aida.plato.assessments.AppConfig;
import io.aida.plato.assessments.Question;
import io.aida.plato.assessments.QuestionItem;
import io.aida.plato.components.feed.FeedItemHolder;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;
import io.aida.plato.utils.StringUtils;

public class QuestionAdapter extends RecyclerView.Adapter {

    Context context;
    private final ThemeStyler cardConfig;
    private final AppConfig dataSource;
    /**
     * The Question list shown. Its size is the row count.
     */
    private Question events;
    private Level level;
    private LayoutInflater inflater;
    /**
     * Formats creation times as relative text in the app's locale.
     */
    private org.ocpsoft.prettytime.PrettyTime prettyTime;

    public QuestionAdapter(Context context, Level level, Question events) {
        this.level = level;
        prettyTime = new org.ocpsoft.prettytime.PrettyTime().setLocale(io.aida.plato.AppConfig.getLocale(context));
        this.events = events;
        this.context = context;
        this.cardConfig = new ThemeStyler(context, level);
        dataSource = level.createDashboard(context).getConfig();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCard((FeedItemHolder) holder, position);
    }

    public FeedItemHolder<QuestionItem> createItemViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created lazily on the first holder and then reused.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        return new FeedItemHolder<QuestionItem>(inflater.inflate(R.layout.adaptive_card, parent, false), level, context,
                cardConfig, false, false, true, null);
    }

    public void bindCard(FeedItemHolder holder, int position) {
        // Clears the previous bind's state, since holders are recycled between questions.
        holder.resetViews();
        QuestionItem item = events.get(position);
        // Stored so ImageLoadCallback can tell whether this holder was rebound while its image
        // loaded.
        holder.position = position;
        holder.createdTime.setText(prettyTime.format(item.getCreatedAt()));
        if (StringUtils.isNotBlank(item.getDescription())) {
            holder.topDescription.setVisibility(View.VISIBLE);
            holder.topDescription.setText(item.getDescription());
        } else {
            // A blank description hides the view, so recycled text never leaks into the next card.
            holder.topDescription.setVisibility(View.GONE);
        }

        holder.sourceName.setText(item.getSourceName());
        holder.item = item;
        holder.bindSource(item.getSource().getId());
        loadCardImage(holder, position, item.getSource().getImageUrl());
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    private void loadCardImage(final FeedItemHolder card, final int position, String imageUrl) {
        // A blank URL starts no request, so no callback runs for this card.
        if (StringUtils.isNotBlank(imageUrl)) {
            com.squareup.picasso.Picasso.with(context).load(Uri.parse(imageUrl)).config(Bitmap.Config.RGB_565).into(card.sourceImage,
                    new ImageLoadCallback(this, position, card));
        }

    }
}
