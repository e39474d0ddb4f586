/*
 * Shows an AdaptiveCardList in a RecyclerView, one adaptive_card layout per card, each bound
 * through a FeedItemHolder. onCreateViewHolder and onBindViewHolder hand off to createHolder and
 * bindView. bindView fills in the relative date, the description, the source name and the source
 * image, and it stores the position and card on the holder. loadImage loads the source image with
 * Picasso and passes an ImageLoadCallback, which reads holder.position and holder.item back to
 * reload the image if the holder has been reused for another row.
 */
package io.aida.plato.activities.posts;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import io.aida.plato.Level;
import io.aida.plato.activities.base.ThemeStyler;
import io.aida.plato.assessments.AdaptiveCard;
import io.aida.plato.assessments.AdaptiveCardItem;
import io.aida.plato.assessments.AdaptiveCardList;
import io.aida.plato.assessments.AppConfig;
import io.aida.plato.components.feed.FeedItemHolder;
import io.aida.plato.utils.StringUtils;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

public class AdaptiveCardAdapter extends RecyclerView.Adapter {

    private final ThemeStyler themeColors;
    private Context context;
    private Level level;
    private AdaptiveCardList cards;
    private org.ocpsoft.prettytime.PrettyTime prettyTime;
    private final AppConfig appConfig;
    private LayoutInflater inflater;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
         return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindView((FeedItemHolder)holder, position);
    }

    public AdaptiveCardAdapter(Context context, Level level, AdaptiveCardList cards) {
        // PrettyTime renders a date relative to now, for example "3 minutes ago", in the locale
        // that AppConfig reports for this context.
        prettyTime = new org.ocpsoft.prettytime.PrettyTime().setLocale(io.aida.plato.AppConfig.getLocale(context));
        this.level = level;
        this.cards = cards;
        this.context = context;
        themeColors = new ThemeStyler(context, level);
        appConfig = level.createDashboard(context).build();
    }

    public FeedItemHolder<AdaptiveCardItem> createHolder(ViewGroup parent, int viewType) {
        // The inflater is created when the first holder is made and then kept for every later
        // holder.
        if (inflater == null) {
            inflater = LayoutInflater.from(this.context);
        }
        View view = inflater.inflate(R.layout.adaptive_card, parent, false);
        return new FeedItemHolder<AdaptiveCardItem>(view, level, context, themeColors,  false, false, true, null);
    }

    public  void bindView(FeedItemHolder holder, int position) {
        // resetViews runs first so that a recycled holder loses the previous card's state before
        // the new values are set.
        holder.resetViews();
        AdaptiveCard item = cards.get(position);
        // The position and item are stored on the holder before the image load starts, so that
        // ImageLoadCallback can tell whether the holder was rebound while Picasso was loading.
        holder.position = position;
        holder.createdTime.setText(prettyTime.format(item.getDate()));

        if(StringUtils.hasText(item.getDescription())) {
            holder.topDescription.setVisibility(View.VISIBLE);
            holder.topDescription.setText(item.getDescription());
        } else {
            holder.topDescription.setVisibility(View.GONE);
        }

        holder.sourceName.setText(item.getSourceName());
        holder.item = item;
        // getSource() is dereferenced here and again on the next call, so every card must carry a
        // source.
        holder.bindSource(item.getSource().getId());
        // source image
        loadImage(holder, position, item.getSource().getImageUrl());
}

    @Override
    public int getItemCount() {
        return cards.size();
    }

    void loadImage(FeedItemHolder holder, int position, String url) {
        // An empty or missing url skips loading and leaves sourceImage as resetViews left it.
        if(StringUtils.hasText(url)) {
            Picasso
                    .with(context)
                    .load(Uri.parse(url))
                    .config(Bitmap.Config.RGB_565)
                    .into(holder.sourceImage,
                            new ImageLoadCallback(this, position, holder));
        }
    }


}
