/*
 * Fills a RecyclerView with one adaptive_card row per item of a Question list, using
 * FeedItemHolder rows. The constructor builds a PrettyTime formatter in the app locale and a
 * ThemeStyler from the Level. Each bind resets the holder, then writes the relative created time,
 * an optional description, the source name and the item itself. It then binds the source id and
 * starts the source image load, handing AgendaImageCallback the bound position so a late result
 * can be checked against the holder's current position.
 */
package io.aida.plato.activities.agenda;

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
import io.aida.plato.app.R;
import io.aida.plato.utils.StringUtils;

public class AgendaAdapter extends RecyclerView.Adapter {
    private Question sessions;
    Context context;
    private LayoutInflater inflater;
    private org.ocpsoft.prettytime.PrettyTime prettyTime;
    private Level level;
    private final ThemeStyler themeStyler;
    private final AppConfig config;

    public AgendaAdapter(Context context, Level level, Question sessions) {
        super();
        this.level = level;
        // PrettyTime renders a date relative to now, such as a few minutes ago, phrased in the
        // locale returned for this context.
        prettyTime = new org.ocpsoft.prettytime.PrettyTime().setLocale(io.aida.plato.AppConfig.getLocale(context));
        this.sessions = sessions;
        this.context = context;
        themeStyler = new ThemeStyler(context, level);
        this.config = level.createDashboard(context).getConfig();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public FeedItemHolder<QuestionItem> createItemViewHolder(ViewGroup parent, int viewType) {
        // The inflater is made on the first row creation and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        return new FeedItemHolder<>(inflater.inflate(R.layout.adaptive_card, parent, false), level, context, themeStyler, false, false, true, null);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSession((FeedItemHolder) holder, position);
    }

    public void bindSession(FeedItemHolder holder, int position) {
        // Called before any field is written for the new item, because holders are recycled across
        // positions.
        holder.resetViews();
        QuestionItem sessionAdapter = sessions.get(position);

        // Recorded so AgendaImageCallback can compare it with the position its image load was
        // started for.
        holder.position = position;

        holder.createdTime.setText(prettyTime.format(sessionAdapter.getCreatedTime()));
        // A blank description hides the view with GONE, so it takes no space instead of showing
        // empty text.
        if(StringUtils.isNotBlank(sessionAdapter.getDescription())) {
            holder.topDescription.setVisibility(View.VISIBLE);
            holder.topDescription.setText(sessionAdapter.getDescription());
        } else {
            holder.topDescription.setVisibility(View.GONE);
        }
        holder.sourceName.setText(sessionAdapter.getSourceName());
        // AgendaImageCallback reads this item to reload the image after a position mismatch or an
        // error.
        holder.item = sessionAdapter;
        holder.bindSource(sessionAdapter.getSource().getId());

        loadImage(holder, position, sessionAdapter.getSource().getImageUrl());
    }

    @Override
    public int getItemCount() {
        return sessions.size();
    }

    private void loadImage(final FeedItemHolder holder, final int position, String url) {
        // A blank URL starts no load at all.
        if(StringUtils.isNotBlank(url)) {
            // The callback reloads the item's own image when the holder was rebound
            // to another position before this image finished loading
            com.squareup.picasso.Picasso.with(context).load(Uri.parse(url)).config(Bitmap.Config.RGB_565).into(holder.sourceImage, new AgendaImageCallback(this, position, holder));
        }
    }
}
