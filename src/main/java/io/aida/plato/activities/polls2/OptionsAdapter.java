/*
 * RecyclerView adapter that lists the options of one survey question. Each row shows the option
 * title and a check or radio icon, picked by question type. The icon is drawn checked when the
 * option's id is among the stored selected ids for this question. The four icon bitmaps are tinted
 * once in the constructor with the card text colour. The package-visible fields are shared with
 * OptionViewHolder and OptionSubmitCallback, which save taps and then call notifyDataSetChanged to
 * rebind the rows.
 */
package io.aida.plato.activities.polls2;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.aida.plato.Level;
import io.aida.plato.activities.base.ThemeStyler;
import io.aida.plato.assessments.Option;
import io.aida.plato.assessments.SurveyQuestion;
import io.aida.plato.assessments.SurveyData;
import io.aida.plato.assessments.SurveyResult;
import io.aida.plato.data.SurveyResultRepository;
import io.aida.plato.utils.AccessChecker;
import io.aida.plato.utils.BitmapUtils;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import java.util.List;

public class OptionsAdapter extends RecyclerView.Adapter {
    private final LayoutInflater inflater;
    /**
     * Repository that OptionSubmitCallback saves taps to.
     */
    SurveyResultRepository answerCache;
    Context context;
    private final Bitmap checkedBitmap;
    private final Bitmap uncheckedBitmap;
    private final Bitmap checkedRadioBitmap;
    private final Bitmap uncheckedRadioBitmap;
    ThemeStyler styles;
    Level level;
    SurveyQuestion question;
    SurveyData survey;
    /**
     * Kept so getSavedAnswers can build its own repository on each read.
     */
    private String featureId;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder only makes OptionViewHolder instances.
        bindHolder((OptionViewHolder)holder, position);
    }

    public OptionsAdapter(
            Context context,
            Level level,
            String featureId,
            SurveyData survey,
            SurveyQuestion question) {

        this.featureId = featureId;
        this.survey = survey;
        this.level = level;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.question = question;
        styles = new ThemeStyler(context, level);
        answerCache = new SurveyResultRepository(context, featureId, level);
        checkedBitmap = BitmapUtils.getBitmap(context, R.drawable.poll_checked, styles.getCardTextColor());
        uncheckedBitmap = BitmapUtils.getBitmap(context, R.drawable.poll_unchecked, styles.getCardTextColor());
        checkedRadioBitmap = BitmapUtils.getBitmap(context, R.drawable.checked_radio, styles.getCardTextColor());
        uncheckedRadioBitmap = BitmapUtils.getBitmap(context, R.drawable.unchecked_radio, styles.getCardTextColor());
    }

    public OptionViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.survey_option_card, parent, false);
        return new OptionViewHolder(this, view);
    }

    public void bindHolder(OptionViewHolder holder, int position) {

        // Rows map one to one onto question.getOptions(), the same list getItemCount counts.
        Option option = question.getOptions().get(position);


        // The first row hides its divider so lines appear only between rows; the else branch is
        // needed because holders are recycled.
        if (position == 0) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        holder.titleText.setText(option.getTitle());
        // Stored on the holder so the click listener knows which option was tapped.
        holder.option = option;
        // setup the image depending on question type
        if (question.isMultipleChoice()) {
            holder.statusIcon.setImageBitmap(uncheckedBitmap);
            if (isSelected(option)) {
                holder.statusIcon.setImageBitmap(checkedBitmap);
            } else {
                holder.statusIcon.setImageBitmap(uncheckedBitmap);
            }
        } else if (question.isSingleChoice()) {
            holder.statusIcon.setImageBitmap(uncheckedRadioBitmap);
            if (isSelected(option)) {
                holder.statusIcon.setImageBitmap(checkedRadioBitmap);
            } else {
                holder.statusIcon.setImageBitmap(uncheckedRadioBitmap);
            }
        }
    }

    private boolean isSelected(Option option) {
        // Without access every option shows as unselected.
        if (AccessChecker.checkAccess(context)) {
            SurveyResult surveyResult = getSavedAnswers();
            if (surveyResult != null) {
                // Linear scan of the selected ids for this question; the first match is enough.
                List<String> options = surveyResult.getAnswer(question.getId()).getOptions();

                for (String selectedOptionId : options) {
                    if (option.getId().equals(selectedOptionId)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    final SurveyResult getSavedAnswers() {
        // A new repository is built on each call instead of reusing answerCache.
        SurveyResultRepository answerCache = new SurveyResultRepository(context, featureId, level);
        return answerCache.getOrCreateResult(survey.getSurveyId());
    }

    @Override
    public int getItemCount() {
        return question.getOptions().size();
    }
}
