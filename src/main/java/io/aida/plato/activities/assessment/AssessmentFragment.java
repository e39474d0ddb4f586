package io.aida.plato.activities.assessment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import io.aida.plato.activities.base.BaseDetailFragment;
import io.aida.plato.activities.posts.PostEvent;
import io.aida.plato.app.R;
import io.aida.plato.assessments.Assessment;
import io.aida.plato.assessments.AssessmentAnswer;
import io.aida.plato.data.AnswerStore;
import io.aida.plato.data.AssessmentsLoader;
import io.aida.plato.utils.AccessChecker;
import io.aida.plato.utils.BitmapUtils;
import io.aida.plato.utils.JsonBuilder;

import java.util.Arrays;

/**
 * Detail screen of one assessment: pages through its questions (QuestionPagerAdapter, one
 * QuestionFragment each) with Previous and Next. Answers are stored as they are chosen; on the
 * last page Next asks to hand the assessment in, which saves
 * {assessment_id, assessment_answers, completed: true} through the AnswerStore and closes the
 * screen. A closed or already completed assessment can be paged through but not handed in.
 */
public class AssessmentFragment extends BaseDetailFragment {

    ViewPager questionsPager;
    View contentContainer;
    private ImageView nextButton;
    private ImageView previousButton;
    private TextView finishButton;
    private RelativeLayout nextContainer;
    private RelativeLayout previousContainer;
    QuestionPagerAdapter pagerAdapter;
    Assessment assessment;
    AssessmentsLoader loader;
    AnswerStore answerStore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loader = new AssessmentsLoader(getActivity(), featureId, level);
        answerStore = new AnswerStore(getActivity(), featureId, level);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.survey;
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
        nextContainer.setOnClickListener(new AssessmentNavigationListener(this, 1));
        previousContainer.setOnClickListener(new AssessmentNavigationListener(this, -1));
        questionsPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateNavigation(position);
            }
        });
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
    protected void loadData() {
        contentContainer.setVisibility(View.GONE);
        loadItem(true);
        runRefresh();
    }

    /**
     * Fetches the assessment; AssessmentLoadCallback falls back to the stored list when offline.
     */
    @Override
    protected void loadItem(boolean refreshed) {
        if (refreshed) {
            retryOverlay.setVisibility(View.GONE);
            loadingOverlay.setVisibility(View.VISIBLE);
            loadingWheel.spin();
        }
        loader.fetchPage(itemId, new AssessmentLoadCallback(this, refreshed));
    }

    /**
     * Builds a new pager over the current assessment, starting at the first question.
     */
    final void setupPager() {
        pagerAdapter = new QuestionPagerAdapter(getChildFragmentManager(), level, getActivity(), featureId, assessment);
        questionsPager.setAdapter(pagerAdapter);
        updateNavigation(0);
    }

    /**
     * True when the signed-in user's stored answer is marked completed.
     */
    final boolean isCompleted() {
        return AccessChecker.isLoggedIn(getActivity())
                && answerStore.getAnswer(assessment.getId()).isCompleted();
    }

    final boolean canSubmit() {
        return !assessment.isClosed() && !isCompleted();
    }

    /**
     * Marks the stored answer completed, tells the list, and closes the screen.
     */
    final void submitAssessment() {
        AssessmentAnswer answer = answerStore.getAnswer(assessment.getId());
        AssessmentAnswer completed = new AssessmentAnswer(new JsonBuilder()
                .put("assessment_id", assessment.getId())
                .put("assessment_answers", answer.getJson())
                .put("completed", true)
                .build());
        answerStore.save(completed);
        EventBus.getDefault().post(new PostEvent(assessment.toString(), "Assessment"));
        getActivity().finish();
    }

    /**
     * Previous is dimmed on the first page. The last page shows FINISH, dimmed when the
     * assessment cannot be handed in.
     */
    void updateNavigation(int position) {
        int count = pagerAdapter == null ? 0 : pagerAdapter.getCount();
        nextContainer.setAlpha(1.0f);
        previousContainer.setAlpha(1.0f);
        finishButton.setText("NEXT");
        if (position == 0) {
            previousContainer.setAlpha(0.5f);
        }
        if (position == count - 1) {
            finishButton.setText("FINISH");
            if (!canSubmit()) {
                nextContainer.setAlpha(0.5f);
            }
        }
    }
}
