/*
 * Screen that pages through a survey's questions and finishes it. loadData fetches the survey
 * list, and SurveySyncCallback picks this survey by item id. If the survey is not found it falls
 * back to loadItem, whose SurveyLoadCallback fetches the survey JSON alone. Either path ends in
 * setupPager, which builds the question pager. The Next and Previous containers move the pager
 * through their listeners, and updateNavigation keeps the button label and dimming in step with
 * the page. submitSurvey stores the answers with is_complete set, posts an update event and closes
 * the activity.
 */
package io.aida.plato.activities.polls2;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.aida.plato.activities.base.BaseDetailFragment;
import io.aida.plato.activities.posts.PostEvent;
import io.aida.plato.assessments.SurveyData;
import io.aida.plato.assessments.SurveyResult;
import io.aida.plato.data.SurveyRepository;
import io.aida.plato.data.SurveyResultRepository;
import io.aida.plato.utils.AccessChecker;
import io.aida.plato.utils.BitmapUtils;
import io.aida.plato.utils.JsonBuilder;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import java.util.Arrays;

import org.json.JSONObject;

public class SurveyFragment extends BaseDetailFragment {
    /**
     * Package-visible so the click listeners and callbacks can move and rebuild the pager.
     */
    ViewPager questionsPager;
    private ImageView nextButton;
    private ImageView previousButton;
    private TextView finishButton;
    private RelativeLayout nextContainer;
    private RelativeLayout previousContainer;
    QuestionPagerAdapter pagerAdapter;
    /**
     * Null until a load callback sets it; setupPager, getSavedResult and updateNavigation all read
     * it.
     */
    SurveyData survey;
    private SurveyResultRepository surveyCache;
    private SurveyRepository cache;
    /**
     * Hidden while a full load runs and shown again by SurveyLoadCallback.
     */
    View contentContainer;

    public SurveyFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        Bundle args = getArguments();
        featureId = args.getString("feature_id");
        cache = new SurveyRepository(getActivity(), featureId, level);
    }

    @Override
    public void onViewReady() {

    }

    @Override
    public void initViews() {
        questionsPager = (ViewPager) getView().findViewById(R.id.survey_questions_pager);
        contentContainer = getView().findViewById(R.id.content_container);
        nextButton = (ImageView) getView().findViewById(R.id.next);
        previousButton = (ImageView) getView().findViewById(R.id.previous);
        previousContainer = (RelativeLayout) getView().findViewById(R.id.previous_container);
        nextContainer = (RelativeLayout) getView().findViewById(R.id.next_container);
        finishButton = (TextView) getView().findViewById(R.id.finish);
    }

    @Override
    public void setupViews() {
        nextContainer.setOnClickListener(new NextClickListener(this));
        previousContainer.setOnClickListener(new PreviousClickListener(this));
    }

    @Override
    protected void loadItem(final boolean showError) {
        // showError also means "show the loading state": it hides the content and error views and
        // spins the overlay until the callback answers.
        if (showError) {
            contentContainer.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            loadingOverlay.setVisibility(View.VISIBLE);
            loadingWheel.spin();
        }
        cache.fetchSurveyJson(itemId, new SurveyLoadCallback(this, showError));
    }

    @Override
    public void bindData() {
        super.bindData();
        themeColors.setGradientBackground(getView());
        themeColors.setSecondaryBackground(previousContainer);
        themeColors.styleSecondary(nextContainer, Arrays.asList(finishButton));
        nextButton.setImageBitmap(BitmapUtils.getBitmap(getActivity(), R.drawable.circled_right, themeColors.getSecondaryTextColor()));
        previousButton.setImageBitmap(BitmapUtils.getBitmap(getActivity(), R.drawable.circled_left, themeColors.getSecondaryTextColor()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.survey;
    }

    @Override
    protected void loadData() {
        cache.fetchSurveys(new SurveySyncCallback(this, this));
    }


    final void setupPager() {
        pagerAdapter = new QuestionPagerAdapter(
                getChildFragmentManager(),
                level,
                featureId,
                survey);

        questionsPager.setAdapter(pagerAdapter);
        // The pager starts on the first page, so the navigation is reset for position 0.
        updateNavigation(0);
    }

    final boolean isSurveyCompleted() {
        boolean result = false;
        // Without access a survey is never treated as completed.
        if (AccessChecker.checkAccess(getActivity())) {
            SurveyResult surveyResult = getSavedResult();
            if (surveyResult != null && surveyResult.isComplete()) {
                result = true;
            }
        }
        return result;

    }

    final SurveyResult getSavedResult() {
        SurveyResult result;
        surveyCache = new SurveyResultRepository(getActivity(), featureId, level);
        result = surveyCache.getOrCreateResult(survey.getSurveyId());

        // A missing stored result is replaced by an empty one for this survey id, so callers never
        // get null.
        if (result == null) {
            result = new SurveyResult(
                    new JsonBuilder()
                            .put("survey_id", survey.getSurveyId())
                            .put("survey_answers", new JSONObject())
                            .build());
        }

        return result;
    }

    final void submitSurvey() {

        SurveyResultRepository surveyCache = new SurveyResultRepository(
                getActivity(),
                featureId,
                level);

        SurveyResult surveyResult = surveyCache.getOrCreateResult(
                survey.getSurveyId());

        // The saved answers are copied into a new result that also carries is_complete set to
        // true.
        JSONObject result = new JsonBuilder()
                .put("survey_id", survey.getSurveyId())
                .put("survey_answers", surveyResult.toJson())
                .put("is_complete", true)
                .build();

        SurveyResult surveyAnswers = new SurveyResult(result);
        surveyCache.saveResult(surveyAnswers);

        // notify listeners that the survey has changed
        de.greenrobot.event.EventBus.getDefault().post(new PostEvent(survey.toString(), "Survey"));

        // Runs after the save and the event post, so the activity closes only once both are done.
        getActivity().finish();
    }

    /**
     * Resets both containers and the label, then dims as needed: with 5 questions, position 0 dims
     * Previous, and position 4 shows FINISH and dims Next when the survey is closed or completed.
     */
    void updateNavigation(int position) {
        int questionsCount = survey.getQuestionCount();
        //Reset buttons
        nextContainer.setAlpha(1.0f);
        previousContainer.setAlpha(1.0f);
        finishButton.setText("NEXT");

        // disable the previous button if question is the first question
        if (position == 0) {
            previousContainer.setAlpha(0.5f);
        }

        if (position == (questionsCount - 1)) {
            finishButton.setText("FINISH");
            if (survey.isClosed() || isSurveyCompleted()) {
                nextContainer.setAlpha(0.5f);
            }
        }
    }
}
