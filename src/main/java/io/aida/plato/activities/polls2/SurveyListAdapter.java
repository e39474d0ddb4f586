/*
 * Paged list adapter that shows surveys as rows with a title, a relative date and a status line.
 * Each bind reads the stored answers for the row's survey. It passes them through AccessChecker to
 * SurveyStatusCallback, which fills in the status. Closed surveys are drawn slightly faded.
 */
package io.aida.plato.activities.polls2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.aida.plato.AppConfig;
import io.aida.plato.Level;
import io.aida.plato.activities.base.ThemeStyler;
import io.aida.plato.assessments.Survey;
import io.aida.plato.assessments.SurveyData;
import io.aida.plato.assessments.SurveyResult;
import io.aida.plato.components.feed.EndlessScrollListener;
import io.aida.plato.components.feed.PagedAdapter;
import io.aida.plato.data.SurveyResultRepository;
import io.aida.plato.utils.AccessChecker;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import org.ocpsoft.prettytime.PrettyTime;

public class SurveyListAdapter extends PagedAdapter {
    private final LayoutInflater inflater;
    Context context;
    private final PrettyTime timeFormatter;
    Level level;
    final ThemeStyler styles;
    final String featureId;
    /**
     * Built once in the constructor and reused for every row.
     */
    private final SurveyResultRepository answerCache;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder only makes PollViewHolder instances.
        bindHolder((PollViewHolder)holder, position);
    }

    public SurveyListAdapter(
            Context context,
            Survey survey,
            EndlessScrollListener scrollListener,
            View footerView,
            Level level,
            String featureId) {

        super(survey, scrollListener, footerView);
        this.level = level;
        this.featureId = featureId;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.styles = new ThemeStyler(context, level);
        this.answerCache = new SurveyResultRepository(context, featureId, level);
        // Dates are shown relative to now in the app's locale, such as "2 days ago".
        this.timeFormatter = new PrettyTime().setLocale(AppConfig.getLocale(context));
    }

    public PollViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.surveys_item, parent, false);
        return new PollViewHolder(this, view);
    }

    public void bindHolder(final PollViewHolder holder, int position) {
        // The position indexes the visible items, each cast to SurveyData.
        final SurveyData surveyData = (SurveyData) getVisibleItems().get(position);
        holder.poll = surveyData;
        holder.title.setText(surveyData.getTitle());
        CharSequence formattedTime = timeFormatter.format(surveyData.getDate());
        holder.time.setText(formattedTime);

        // reset status
        holder.status.setVisibility(View.GONE);

        // The status was just hidden because holders are recycled; the callback shows it again
        // only when saved answers exist.
        final SurveyResult answers = answerCache.getOrCreateResult(surveyData.getSurveyId());
        AccessChecker.checkAccess(context, new SurveyStatusCallback(this, answers, holder, surveyData));

        // diminish survey if it is closed
        if (surveyData.isClosed()) {
            // Alpha is set in both branches so a recycled row from a closed survey does not stay
            // faded.
            holder.container.setAlpha(0.8f);
        } else {
            holder.container.setAlpha(1f);
        }
    }

    /**
     * Puts the updated copy of a survey (after an answer or a result sync) in place of the one
     * shown, so its row shows the new status.
     */
    void addPoll(SurveyData poll) {
        replaceItem(poll);
    }
}
