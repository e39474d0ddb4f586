/*
 * Lists the options of one quiz question in a RecyclerView. It keeps the quiz, the options, the
 * current response and four tinted icons in package fields, which the holder and both callbacks
 * read and write. Binding resets a row to unchecked with an empty bar, then passes the row through
 * an access check to OptionRefreshCallback, which restores the saved choice. A tap saves a choice
 * and calls notifyDataSetChanged, which rebinds every row.
 */
package io.aida.plato.activities.polls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.aida.plato.Level;
import io.aida.plato.activities.base.StringResolver;
import io.aida.plato.activities.base.ThemeStyler;
import io.aida.plato.assessments.QuizItem;
import io.aida.plato.assessments.QuizOption;
import io.aida.plato.assessments.QuizOptions;
import io.aida.plato.assessments.QuizResponse;
import io.aida.plato.data.QuizResultStore;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;
import io.aida.plato.utils.AccessChecker;
import io.aida.plato.utils.BitmapUtils;

public class PollOptionAdapter extends RecyclerView.Adapter<OptionViewHolder> {

    private final LayoutInflater inflater;
    Context context;

    QuizOptions quizOptions;
    Level level;
    QuizItem quiz;
    /**
     * Holds the last response read from or written to quizStore. Both callbacks reload it before
     * use, so it acts only as a shared cache.
     */
    QuizResponse response;
    final ThemeStyler colors;
    final QuizResultStore quizStore;
    final Bitmap checkedBitmap;
    private final Bitmap uncheckedBitmap;
    final Bitmap checkedBitmapDark;
    final Bitmap uncheckedBitmapDark;
    private final StringResolver helper;

    public PollOptionAdapter(Context context, QuizItem quiz, QuizOptions quizOptions, Level level, String featureId) {
        this.quiz = quiz;
        this.quizOptions = quizOptions;
        this.level = level;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.colors = new ThemeStyler(context, level);
        this.quizStore = new QuizResultStore(context, featureId, level);
        // The light icons are tinted with the card text colour for normal rows. The dark pair uses
        // the secondary text colour for highlighted rows of a closed quiz.
        this.checkedBitmap = BitmapUtils.createTinted(context, R.drawable.poll_checked, colors.getCardTextColor());
        this.uncheckedBitmap = BitmapUtils.createTinted(context, R.drawable.poll_unchecked, colors.getCardTextColor());
        this.checkedBitmapDark = BitmapUtils.createTinted(context, R.drawable.poll_checked, colors.getSecondaryTextColor());
        this.uncheckedBitmapDark = BitmapUtils.createTinted(context, R.drawable.poll_unchecked, colors.getSecondaryTextColor());
        this.helper = new StringResolver(context, level);
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOptionViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        bindOption(holder, position);
    }

    public OptionViewHolder createOptionViewHolder(ViewGroup parent, int viewType) {

        final View layoutView = inflater.inflate(R.layout.quiz_option_card, parent, false);
        return new OptionViewHolder(this, layoutView);
    }

    public void bindOption(OptionViewHolder holder, int position) {
        QuizOption option = quizOptions.getOptions().get(position);
        String optionText = option.getTitle();
        holder.titleText.setText(optionText);
        holder.option = option;
        // The percentage text is hidden and the bar is reset to zero here, so rows bound by this
        // method show no result figures.
        holder.percentageText.setVisibility(View.GONE);

        // Layer index 2 of the progress drawable is tinted with the primary colour using SRC_ATOP,
        // which keeps the layer's shape but replaces its colour.
        LayerDrawable progressBarDrawable = (LayerDrawable) context.getResources().getDrawable(R.drawable.progress_bar_selected);
        Drawable bgDrawable = progressBarDrawable.getDrawable(2);
        bgDrawable.setColorFilter(colors.getPrimaryColor(), PorterDuff.Mode.SRC_ATOP);
        holder.percentageBar.setProgressDrawable(progressBarDrawable);
        holder.percentageBar.setProgress(0);
        // The unchecked icon is only a default. OptionRefreshCallback runs after it and may swap
        // it for a checked one.
        holder.statusImage.setImageBitmap(uncheckedBitmap);
        // Every row except the last gets a divider colour. For example, with 4 options, positions
        // 0 to 2 are coloured and position 3 is left unchanged.
        if (position != getItemCount() - 1) {
            holder.divider.setBackgroundColor(colors.getCardTextColor());
        }
        AccessChecker.check(context, new OptionRefreshCallback(this, option, holder));
    }

    @Override
    public int getItemCount() {
        return this.quizOptions.getOptions().size();
    }


}
