/*
 * Backs a RecyclerView of option rows for one assessment question. createRow builds each row in
 * code and hands it to a QuestionViewHolder, which also keeps the adapter. onBindViewHolder looks
 * up the stored answer in the AnswerStore on each bind, so a row's mark follows the saved choices
 * rather than state held in the adapter. The constructor fixes the pair of mark bitmaps from the
 * question type. The review badge depends on the assessment being closed and reviewable and on the
 * option's "correct" flag.
 */
package io.aida.plato.activities.assessment;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.aida.plato.Level;
import io.aida.plato.activities.base.ThemeStyler;
import io.aida.plato.app.R;
import io.aida.plato.assessments.Assessment;
import io.aida.plato.assessments.AssessmentAnswer;
import io.aida.plato.assessments.Option;
import io.aida.plato.assessments.SurveyQuestion;
import io.aida.plato.data.AnswerStore;
import io.aida.plato.utils.BitmapUtils;

import java.util.List;

/**
 * The options of one assessment question. Each row shows whether the stored answer chose it
 * (check boxes for multiple choice, radio marks otherwise) and, when a closed assessment is open
 * for review, marks the correct options. Tapping a row changes the stored answer
 * (QuestionClickListener, AnswerSubmitCallback), which then calls refresh.
 */
public class OptionsAdapter extends RecyclerView.Adapter<QuestionViewHolder> {

    final Context context;
    final Level level;
    final ThemeStyler theme;
    final Assessment assessment;
    final SurveyQuestion currentQuestion;
    /**
     * Built with the same feature id and level as the AnswerStore in AssessmentFragment.
     */
    final AnswerStore answerStore;
    /**
     * Taken from the question at construction; positions index it directly, so rows keep its
     * order.
     */
    private final List<Option> options;
    private final Bitmap checkedBitmap;
    private final Bitmap uncheckedBitmap;

    public OptionsAdapter(Context context, Level level, String featureId, Assessment assessment, SurveyQuestion question) {
        this.context = context;
        this.level = level;
        this.assessment = assessment;
        this.currentQuestion = question;
        this.options = question.getOptions();
        this.theme = new ThemeStyler(context, level);
        this.answerStore = new AnswerStore(context, featureId, level);
        // Tinted once with the card text colour and shared by every row.
        if (question.isMultipleChoice()) {
            checkedBitmap = BitmapUtils.getBitmap(context, R.drawable.poll_checked, theme.getCardTextColor());
            uncheckedBitmap = BitmapUtils.getBitmap(context, R.drawable.poll_unchecked, theme.getCardTextColor());
        } else {
            checkedBitmap = BitmapUtils.getBitmap(context, R.drawable.checked_radio, theme.getCardTextColor());
            uncheckedBitmap = BitmapUtils.getBitmap(context, R.drawable.unchecked_radio, theme.getCardTextColor());
        }
    }

    /**
     * The stored answer of this assessment, read fresh on each call.
     */
    final AssessmentAnswer loadCurrentAnswer() {
        // Runs once for each bound row, so rebinding n options reads the store n times.
        return answerStore.getAnswer(assessment.getId());
    }

    /**
     * Rebinds every row after the stored answer changed.
     */
    final void refresh() {
        // Every row is rebound, not just the tapped one, because with a single choice picking one
        // option also unmarks the option chosen before.
        notifyDataSetChanged();
    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row has the same layout.
        return new QuestionViewHolder(this, createRow());
    }

    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position) {
        Option option = options.get(position);
        holder.question = option;
        holder.title.setText(option.getTitle());
        // The divider only separates rows, so the first row has none.
        holder.divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        // Options are matched by value, not title: if the stored list for this question holds "b",
        // only the option whose value is "b" is marked.
        List<String> chosen = loadCurrentAnswer().getOptions(currentQuestion.getId());
        holder.status.setImageBitmap(chosen.contains(option.getValue()) ? checkedBitmap : uncheckedBitmap);

        boolean review = assessment.isClosed() && assessment.isReviewable();
        // optBoolean falls back to false, so an option without a "correct" key never shows the
        // badge.
        boolean correct = option.toJson().optBoolean("correct", false);
        holder.correctAnswerBadge.setVisibility(review && correct ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    /**
     * Builds one option row: a status mark, the option text, a "Correct" badge on the right and a
     * divider along the top.
     */
    private View createRow() {
        // The 16 dp pad serves as the status margin, the badge margin and the title padding.
        int pad = dp(16);

        RelativeLayout card = new RelativeLayout(context);
        card.setId(R.id.card);
        card.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View divider = new View(context);
        divider.setId(R.id.divider);
        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, dp(1)));
        // The divider sits on the row's top edge, so hiding it on row 0 leaves no line above the
        // first option.
        dividerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        card.addView(divider, dividerParams);

        ImageView status = new ImageView(context);
        // The ids set on status and badge are what the title's RIGHT_OF and LEFT_OF rules point
        // to.
        status.setId(R.id.status);
        RelativeLayout.LayoutParams statusParams = new RelativeLayout.LayoutParams(dp(24), dp(24));
        statusParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        statusParams.addRule(RelativeLayout.CENTER_VERTICAL);
        statusParams.leftMargin = pad;
        card.addView(status, statusParams);

        RelativeLayout badge = new RelativeLayout(context);
        badge.setId(R.id.correct_answer_badge);
        badge.setPadding(dp(8), dp(4), dp(8), dp(4));
        TextView badgeLabel = new TextView(context);
        badgeLabel.setId(R.id.correct_answer_label);
        badgeLabel.setText("Correct");
        badge.addView(badgeLabel);
        RelativeLayout.LayoutParams badgeParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        badgeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        badgeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        badgeParams.rightMargin = pad;
        card.addView(badge, badgeParams);

        TextView title = new TextView(context);
        title.setId(R.id.title);
        title.setGravity(Gravity.CENTER_VERTICAL);
        title.setPadding(pad, pad, pad, pad);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.RIGHT_OF, R.id.status);
        titleParams.addRule(RelativeLayout.LEFT_OF, R.id.correct_answer_badge);
        card.addView(title, titleParams);
        return card;
    }

    private int dp(int value) {
        // Scales by screen density and rounds, e.g. dp(24) at density 1.5 gives 36 pixels and
        // dp(16) at 2.0 gives 32.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }
}
