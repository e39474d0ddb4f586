/*
 * Paged RecyclerView adapter for the poll list, one card per poll. The constructor passes the
 * list, scroll listener and loading view to PagedAdapter, then builds the theme, a relative-time
 * formatter and the two-colour palette used by every card's badges. bindPoll fills a
 * PollCardViewHolder from the visible item: question, thumbnail, the first two options with
 * percentages, date, a more marker and open or closed styling. The status label is set through
 * AccessChecker with PollStatusListener or PollDefaultStatusListener.
 */
package io.aida.plato.activities.poll;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import io.aida.plato.AppConfig;
import io.aida.plato.Level;
import io.aida.plato.activities.base.StringResolver;
import io.aida.plato.activities.base.ThemeStyler;
import io.aida.plato.assessments.PollItem;
import io.aida.plato.assessments.PollList;
import io.aida.plato.assessments.PollOptionList;
import io.aida.plato.components.aspectviews.ImageTarget;
import io.aida.plato.components.feed.EndlessScrollListener;
import io.aida.plato.components.feed.PagedAdapter;
import io.aida.plato.utils.AccessChecker;
import io.aida.plato.utils.BitmapUtils;
import io.aida.plato.utils.StringUtils;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import java.text.DecimalFormat;

public class PollsAdapter extends PagedAdapter {

    private final LayoutInflater inflater;
    Context context;
    final Level level;
    private final org.ocpsoft.prettytime.PrettyTime prettyTime;
    final StringResolver imageHelper;
    final ThemeStyler theme;
    final int[] colors;
    final String featureId;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder builds only PollCardViewHolders.
        bindPoll((PollCardViewHolder)holder, position);
    }

    public PollsAdapter(Context context, PollList pollList, EndlessScrollListener onScrollListener, View loadingView, Level level, String featureId) {
        super(pollList, onScrollListener, loadingView);
        this.level = level;
        this.featureId = featureId;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.theme = new ThemeStyler(context, level);
        this.prettyTime = new org.ocpsoft.prettytime.PrettyTime().setLocale(AppConfig.getLocale(context));
        imageHelper = new StringResolver(context, level);
        // Two colours, one per percentage badge, because a card shows at most two options.
        colors = theme.generatePalette(theme.getCardColor(), 2);
    }

    public PollCardViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new PollCardViewHolder(this, inflater.inflate(R.layout.poll_card, parent, false));
    }

    public void bindPoll(PollCardViewHolder holder, int position) {
        PollItem item = (PollItem)getVisibleItems().get(position);
        holder.poll = item;
        holder.questionText.setText(item.getQuestion());
        holder.percentage1Text.setVisibility(View.GONE);
        holder.percentage2Text.setVisibility(View.GONE);
        // Holders are recycled, so the image view is shown or hidden on every bind instead of
        // keeping the previous poll's state.
        if (StringUtils.isNotEmpty(item.getThumbnailUrl())) {
            holder.contentImage.setVisibility(View.VISIBLE);
            Picasso.with(context)
                    .load(item.getThumbnailUrl())
                    .config(Bitmap.Config.RGB_565)
                    .into(new ImageTarget(context, holder.contentImage, true));
        } else {
            holder.contentImage.setVisibility(View.GONE);
        }
        // Closed: the card background drops to 80% opacity of the card colour, the option icons
        // give way to percentage badges, and the closed label is set. Open: full card colour,
        // icons shown, badges hidden.
        if (item.isClosed()) {
            holder.container.setBackgroundColor(BitmapUtils.withAlpha(theme.getCardColor(), .8f));
            holder.statusText.setText(imageHelper.getString("polls.labels.closed"));
            holder.status1Icon.setVisibility(View.GONE);
            holder.status2Icon.setVisibility(View.GONE);
            holder.percentage1Text.setVisibility(View.VISIBLE);
            holder.percentage2Text.setVisibility(View.VISIBLE);
        } else {
            holder.container.setBackgroundColor(theme.getCardColor());
            holder.status1Icon.setVisibility(View.VISIBLE);
            holder.status2Icon.setVisibility(View.VISIBLE);
            holder.percentage1Text.setVisibility(View.GONE);
            holder.percentage2Text.setVisibility(View.GONE);
        }
        // Sets the status label for open polls; PollStatusListener leaves a closed poll's label as
        // set above.
        AccessChecker.checkAccess(context, new PollStatusListener(this, item, holder), new PollDefaultStatusListener(this, holder));
        PollOptionList options = item.getOptions();
        // Assumes each poll has at least two options; only the first two appear on the card.
        holder.option1Text.setText(options.get(0).getText());
        holder.option2Text.setText(options.get(1).getText());
        Double percent1 = item.getPercentage(options.get(0).getId());
        Double percent2 = item.getPercentage(options.get(1).getId());
        // Percentages are formatted even when the badges are hidden. Example: 66.67 shows as
        // 66.7%, and exactly 100 shows as 100%.
        holder.percentage1Text.setText(formatPercent(percent1) + "%");
        holder.percentage2Text.setText(formatPercent(percent2) + "%");
        holder.timeText.setText(prettyTime.format(item.getDate()));
        // The more marker signals options beyond the two shown: a poll with 3 options shows it,
        // one with 2 hides it.
        if (options.size() > 2) {
            holder.moreText.setVisibility(View.VISIBLE);
        } else {
            holder.moreText.setVisibility(View.GONE);
        }
    }

    // Whole number for 100%, one decimal place otherwise.
    private String formatPercent(double percentage) {
        // Both formats are built on each call; #0 is used only for exactly 100.
        DecimalFormat decimalFormat = new DecimalFormat("#0.0");
        DecimalFormat oneDecimalFormat = new DecimalFormat("#0");
        if (percentage == 100) {
            return oneDecimalFormat.format(percentage);
        }
        return decimalFormat.format(percentage);
    }
}
