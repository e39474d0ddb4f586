/*
 * RecyclerView adapter that renders a poll's options on the detail screen, one row per option. It
 * holds the poll, the user's answer and the answer store. OptionsLoadListener fills in the answer
 * from the store, and after a vote PollVoteCallback replaces the options and answer and rebinds
 * every row. Open polls show a checked or unchecked icon per row; closed polls show percentages
 * with top-choice and your-choice labels.
 */
package io.aida.plato.activities.poll;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.aida.plato.Level;
import io.aida.plato.activities.base.StringResolver;
import io.aida.plato.activities.base.ThemeStyler;
import io.aida.plato.assessments.PollAnswer;
import io.aida.plato.assessments.PollItem;
import io.aida.plato.assessments.PollOption;
import io.aida.plato.data.PollAnswerStore;
import io.aida.plato.utils.AccessChecker;
import io.aida.plato.utils.BitmapUtils;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import java.text.DecimalFormat;

public class PollOptionsAdapter extends RecyclerView.Adapter {

    PollItem poll;
    /**
     * Null until OptionsLoadListener runs or a vote succeeds; while it is null, no option counts
     * as the user's.
     */
    PollAnswer answer;
    private final LayoutInflater inflater;
    Context context;
    final PollAnswerStore answerCache;
    private final Bitmap checkedBitmap;
    private final Bitmap uncheckedBitmap;
    final StringResolver imageHelper;
    private final int[] colors;
    final ThemeStyler theme;
    Level level;

   @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindOption((PollOptionViewHolder) holder, position);
    }

    public PollOptionsAdapter(Context context, PollItem poll, Level level, String featureId) {
        this.poll = poll;
        this.level = level;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.theme = new ThemeStyler(context, level);
        this.answerCache = new PollAnswerStore(context, featureId, level);
        // The cached answer is loaded through an access check; if OptionsLoadListener does not
        // run, answer stays null.
        AccessChecker.checkAccess(context, new OptionsLoadListener(this, poll));
        // Both icons are tinted once here and shared by every row.
        checkedBitmap = BitmapUtils.getTintedBitmap(context, R.drawable.poll_checked, theme.getCardTextColor());
        uncheckedBitmap = BitmapUtils.getTintedBitmap(context, R.drawable.poll_unchecked, theme.getCardTextColor());
        imageHelper = new StringResolver(context, level);
        // One palette colour per option, since getItemCount returns the option count. For
        // example, 3 options give colors[0..2], and bindOption indexes this array by row position.
        colors = theme.generatePalette(theme.getCardColor(), getItemCount());
    }

    public PollOptionViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new PollOptionViewHolder(this, inflater.inflate(R.layout.poll_option_card, parent, false));
    }

    public void bindOption(PollOptionViewHolder holder, int position) {
        // position runs from 0 to getItemCount() - 1, which is the size of the option list.
        PollOption option = poll.getOptions().get(position);
        String title = option.getText();
        holder.titleText.setText(title);
        holder.option = option;
        holder.percentageText.setVisibility(View.GONE);
        // The first row has no divider above it; every later row gets one.
        if (position == 0) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // Closed poll: the icon gives way to the percentage badge. The choice card holding the two
        // labels shows only when the option is the top choice or the user's answer, or both.
        if (poll.isClosed()) {
            holder.statusIcon.setVisibility(View.GONE);
            holder.percentageText.setVisibility(View.VISIBLE);
            if (poll.isTopChoice(option)) {
                holder.topChoiceText.setVisibility(View.VISIBLE);
            } else {
                holder.topChoiceText.setVisibility(View.GONE);
            }

            // Example: 33.333 shows as 33.3%, and exactly 100 shows as 100%.
            Double percent = poll.getPercentage(option.getId());
            holder.percentageText.setText(formatPercent(percent) + "%");

            if (isMyAnswer(option)) {
                holder.yourChoiceText.setVisibility(View.VISIBLE);
            } else {
                holder.yourChoiceText.setVisibility(View.GONE);
            }

            if (!(poll.isTopChoice(option)) && !(isMyAnswer(option))) {
                holder.choiceCard.setVisibility(View.GONE);
            } else {
                holder.choiceCard.setVisibility(View.VISIBLE);
            }

        } else {
            // Open poll: the result labels and percentage are hidden, and the icon shows checked
            // only for the user's answer.
            holder.choiceCard.setVisibility(View.VISIBLE);
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.yourChoiceText.setVisibility(View.GONE);
            holder.topChoiceText.setVisibility(View.GONE);
            holder.percentageText.setVisibility(View.GONE);
            holder.statusIcon.setImageBitmap(uncheckedBitmap);
            if (isMyAnswer(option)) {
                holder.statusIcon.setImageBitmap(checkedBitmap);
            } else {
                holder.statusIcon.setImageBitmap(uncheckedBitmap);
            }
        }
        // mutate gives this row's badge its own drawable state, so colouring it does not recolour
        // other rows drawn from the same background resource. Each row takes colors[position].
        GradientDrawable pollColor = (GradientDrawable) holder.percentageText.getBackground().mutate();
        pollColor.setColor(colors[position]);
    }


    /**
     * Returns false whenever AccessChecker.isAllowed denies the context, even if an answer is
     * cached, so neither the check nor the your-choice label appears.
     */
    private boolean isMyAnswer(PollOption option) {
        if (!AccessChecker.isAllowed(context)) {
            return false;
        }
        return answer != null && option.getId().equals(answer.getOptionId());
    }

    // Whole number for 100%, one decimal place otherwise.
    private String formatPercent(double percentage) {
        // The #0.0 pattern keeps one decimal and at least one integer digit, so 0 gives 0.0 and 7
        // gives 7.0.
        DecimalFormat decimalFormat = new DecimalFormat("#0.0");
        DecimalFormat oneDecimalFormat = new DecimalFormat("#0");
        // Only an exact 100 uses the whole-number pattern.
        if (percentage == 100) {
            return oneDecimalFormat.format(percentage);
        }
        return decimalFormat.format(percentage);
    }

    @Override
    public int getItemCount() {
        // The constructor calls this to size the palette, which is why poll is assigned first
        // there.
        return poll.getOptions().size();
    }

}
