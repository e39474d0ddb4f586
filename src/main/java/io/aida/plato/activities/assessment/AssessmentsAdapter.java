/*
 * Binds pages of assessments to list rows. The list, scroll listener and loading view go to the
 * paging base class, whose visible items drive binding. Each row holder is inflated here and
 * filled with the title, relative date, status and score. Every assessment's stored answer is read
 * from an answer store created for the same feature and level.
 */
package io.aida.plato.activities.assessment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.aida.plato.AppConfig;
import io.aida.plato.Level;
import io.aida.plato.activities.base.ThemeStyler;
import io.aida.plato.app.R;
import io.aida.plato.assessments.Assessment;
import io.aida.plato.assessments.AssessmentAnswer;
import io.aida.plato.assessments.AssessmentList;
import io.aida.plato.components.feed.EndlessScrollListener;
import io.aida.plato.components.feed.PagedAdapter;
import io.aida.plato.data.AnswerStore;
import io.aida.plato.utils.AccessChecker;

import org.ocpsoft.prettytime.PrettyTime;

public class AssessmentsAdapter extends PagedAdapter {

    Level level;
    final String featureId;
    private final LayoutInflater inflater;
    Context context;
    final ThemeStyler theme;
    /**
     * Answer store for this feature and level, read for each bound row to work out its status and
     * score.
     */
    private final AnswerStore cache;
    private final PrettyTime timeFormatter;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int realPosition) {
        bindAssessment((AssessmentViewHolder) holder, realPosition);
    }

    public AssessmentsAdapter(Context context, AssessmentList assessmentList, EndlessScrollListener listener, View loadingContainer, Level level, String featureId) {
        super(assessmentList, listener, loadingContainer);
        this.level = level;
        this.featureId = featureId;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        theme = new ThemeStyler(context, level);
        cache = new AnswerStore(context, featureId, level);
        timeFormatter = new PrettyTime().setLocale(AppConfig.getLocale(context));
    }

    public AssessmentViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new AssessmentViewHolder(this, inflater.inflate(R.layout.assessments_item, parent, false));
    }

    public void bindAssessment(AssessmentViewHolder holder, int realPosition) {
        Assessment assessment = (Assessment) getVisibleItems().get(realPosition);
        holder.assessment = assessment;
        holder.title.setText(assessment.getTitle());
        holder.time.setText(timeFormatter.format(assessment.getDate()));
        // Rows are recycled, so status, score and alpha are reset before the answer decides what
        // to show. Otherwise a closed row's faded look and score would carry over to an open one.
        holder.statusLabel.setVisibility(View.GONE);
        holder.score.setVisibility(View.GONE);
        holder.container.setAlpha(1f);
        AssessmentAnswer answer = cache.getAnswer(assessment.getId());
        // The status label changes only if the access check runs this callback.
        AccessChecker.check(context, new AssessmentStatusCallback(this, answer, holder, assessment));
        if (assessment.isClosed()) {
            holder.container.setAlpha(0.8f);
            holder.score.setVisibility(View.VISIBLE);
            // For example, a closed assessment with 7 of 10 questions scored shows "Score : 7/10".
            holder.score.setText("Score : " + assessment.getScore(answer) + "/" + assessment.getQuestionCount());
        }
    }
}
