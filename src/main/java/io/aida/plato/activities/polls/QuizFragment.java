/*
 * Runs a quiz through four panels (start, play, saving and results), and each show*Screen method
 * leaves exactly one of them visible. loadData loads the local quiz list, then QuizFetchCallback
 * finds the quiz by itemId, binds it and starts a sync through loadItem, whose QuizLoadCallback
 * rebinds when the remote quiz differs. quiz, currentIndex, quizResultStore and startContainer are
 * package-visible state shared with the listener and callback classes. Those classes drive
 * navigation, submission through loadQuiz and QuizSaveCallback, and the results view. Answers are
 * re-read from a QuizResultStore on each getResponse call.
 */
package io.aida.plato.activities.polls;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.github.lzyzsd.circleprogress.DonutProgress;

import io.aida.plato.activities.base.BaseDetailFragment;
import io.aida.plato.assessments.QuizItem;
import io.aida.plato.assessments.QuizOptions;
import io.aida.plato.assessments.QuizResponse;
import io.aida.plato.components.aspectviews.AspectImageView;
import io.aida.plato.components.aspectviews.CoverImageView;
import io.aida.plato.components.aspectviews.ImageTarget;
import io.aida.plato.data.QuizResultStore;
import io.aida.plato.data.QuizStore;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;
import io.aida.plato.utils.AccessChecker;
import io.aida.plato.utils.BitmapUtils;
import io.aida.plato.utils.JsonBuilder;
import io.aida.plato.utils.StringUtils;

import java.util.Arrays;

import org.json.JSONObject;

public class QuizFragment extends BaseDetailFragment {

    private String featureId;
    /**
     * Null until QuizFetchCallback or QuizLoadCallback assigns it. Most methods here dereference
     * it and so must run after that.
     */
    QuizItem quiz;
    private QuizStore quizStore;
    /**
     * Assigned on each getResponse call rather than in onCreate. loadQuiz and QuizSaveCallback use
     * it only after getResponse has run.
     */
    QuizResultStore quizResultStore;
    private TextView titleText;
    private TextView descriptionText;
    private CoverImageView coverImage;
    private Button startButton;
    private TextView questionText;
    private AspectImageView questionImage;
    private RecyclerView optionsList;
    private TextView numQuestionsText;
    private Button viewQuizButton;
    private Button showResultButton;
    private Button closeButton;
    private TextView resultTitle;
    private TextView resultScore;
    private Button nextButton;
    private Button prevButton;
    View startContainer;
    private View playContainer;
    private View resultsContainer;
    private DonutProgress progressDonut;
    private View appBarLayout;
    private PollOptionAdapter optionAdapter;
    private View savingContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        featureId = getArguments().getString("feature_id");
        quizStore = new QuizStore(getActivity(), featureId, level);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.quiz;
    }

    /**
     * Builds a new QuizResultStore on every call and looks up the stored response for the current
     * quiz. When none exists, it returns a new response with the quiz_id and an empty quiz_answers
     * object, so the returned value is never null.
     */
    final QuizResponse getResponse() {
        quizResultStore = new QuizResultStore(getActivity(), featureId, level);
        QuizResponse quizResponse = quizResultStore.findResponse(quiz.getId());
        if (quizResponse == null) {
            JsonBuilder jsonBuilder = new JsonBuilder();
            jsonBuilder.put("quiz_id", quiz.getId())
                    .put("quiz_answers", new JSONObject());
            quizResponse = new QuizResponse(jsonBuilder.build());
        }
        return quizResponse;
    }

    @Override
    public void onViewReady() {
    }

    @Override
    public void initViews() {
        titleText = (TextView) getView().findViewById(R.id.title);
        descriptionText = (TextView) getView().findViewById(R.id.description);
        numQuestionsText = (TextView) getView().findViewById(R.id.num_questions);
        resultTitle = (TextView) getView().findViewById(R.id.quiz_result_title);
        resultScore = (TextView) getView().findViewById(R.id.quiz_result_score);
        startButton = (Button) getView().findViewById(R.id.start_quiz);
        showResultButton = (Button) getView().findViewById(R.id.show_result);
        viewQuizButton = (Button) getView().findViewById(R.id.view_quiz);
        closeButton = (Button) getView().findViewById(R.id.close_quiz);
        coverImage = (CoverImageView) getView().findViewById(R.id.cover);
        startContainer = getView().findViewById(R.id.quiz_start_container);
        playContainer = getView().findViewById(R.id.quiz_play_container);
        resultsContainer = getView().findViewById(R.id.quiz_results_container);
        savingContainer = getView().findViewById(R.id.quiz_saving_container);
        questionText = (TextView) getView().findViewById(R.id.question);
        questionImage = (AspectImageView) getView().findViewById(R.id.question_image);
        optionsList = (RecyclerView) getView().findViewById(R.id.options);
        prevButton = (Button) getView().findViewById(R.id.quiz_prev);
        nextButton = (Button) getView().findViewById(R.id.quiz_next);
        appBarLayout = getView().findViewById(R.id.appbarlayout);
        progressDonut = (DonutProgress) getView().findViewById(R.id.arc_progress);
    }

    @Override
    public void setupViews() {
    }

    @Override
    public void bindData() {
        super.bindData();
        themeColors.setGradientBackground(getView());
        // Styles all the panels and buttons. The donut draws the earned part in the secondary
        // color and the rest in that color at half alpha.
        themeColors.styleCard(startContainer, Arrays.asList(titleText, descriptionText, numQuestionsText, resultScore, resultTitle));
        themeColors.setCardBackground(savingContainer);
        themeColors.setCardBackground(resultsContainer);
        themeColors.styleButtons(Arrays.asList(startButton, showResultButton, nextButton, prevButton, closeButton, viewQuizButton));
        progressDonut.setFinishedStrokeColor(themeColors.getSecondaryColor());
        progressDonut.setUnfinishedStrokeColor(BitmapUtils.withAlpha(themeColors.getSecondaryColor(), 0.5f));
        // Both strokes are converted from 16 dp, so the ring keeps the same physical thickness at
        // any screen density.
        progressDonut.setFinishedStrokeWidth(BitmapUtils.dpToPx(getActivity(), 16));
        progressDonut.setUnfinishedStrokeWidth(BitmapUtils.dpToPx(getActivity(), 16));
        progressDonut.setTextColor(themeColors.getCardTextColor());
        themeColors.styleCard(appBarLayout, Arrays.asList(questionText));
    }

    final void bindQuiz() {
        // A cover with an empty URL hides the image view. This line assumes getCover and getUrl
        // are not null.
        if (!quiz.getCover().getUrl().isEmpty()) {
            coverImage.setVisibility(View.VISIBLE);
            coverImage.setCover(quiz.getCover());
        } else {
            coverImage.setVisibility(View.GONE);
        }
        titleText.setText(quiz.getTitle());
        descriptionText.setText(quiz.getDescription());
        numQuestionsText.setText(String.format("Number of questions - %d", quiz.getQuestions().size()));
        // Every bind resets to the start screen, so a rebind after a remote change also takes the
        // user out of the play view.
        showStartScreen();
        startButton.setOnClickListener(new StartQuizClickListener(this));
        // A complete response or a closed quiz switches to review mode. The results button appears
        // and the start button is relabelled Answers, though it still enters play through the
        // login check.
        if (canShowResults() || quiz.isClosed()) {
            showResultButton.setVisibility(View.VISIBLE);
            startButton.setText("Answers");
        } else {
            showResultButton.setVisibility(View.GONE);
            startButton.setText("Start");
        }
        // The listeners are recreated on every bind. Each one holds only the fragment and reads
        // its state when clicked.
        showResultButton.setOnClickListener(new ShowResultsClickListener(this));
        prevButton.setOnClickListener(new PreviousQuestionClickListener(this));
        nextButton.setOnClickListener(new NextQuestionClickListener(this));
        viewQuizButton.setOnClickListener(new RetryQuizClickListener(this));
        closeButton.setOnClickListener(new CloseQuizClickListener(this));
    }

    /**
     * Shows the saving panel, then sends the current response to the result store.
     * QuizSaveCallback moves to the results on a remote success and back to the start screen
     * otherwise.
     */
    protected void loadQuiz() {
        showSavingScreen();
        QuizResponse quizResponse = getResponse();
        quizResultStore.submitResponse(quizResponse, new QuizSaveCallback(this, quizResponse));
    }

    // Results are only shown to signed-in users whose stored response is complete.
    final boolean canShowResults() {
        boolean retval = false;
        if (AccessChecker.isLoggedIn(getActivity())) {
            QuizResponse r = getResponse();
            retval = r != null && r.isComplete();
        }
        return retval;
    }

    final void showStartScreen() {
        startContainer.setVisibility(View.VISIBLE);
        playContainer.setVisibility(View.GONE);
        savingContainer.setVisibility(View.GONE);
        resultsContainer.setVisibility(View.GONE);
    }

    final void showPlayScreen() {
        startContainer.setVisibility(View.GONE);
        playContainer.setVisibility(View.VISIBLE);
        savingContainer.setVisibility(View.GONE);
        resultsContainer.setVisibility(View.GONE);
    }

    private void showSavingScreen() {
        startContainer.setVisibility(View.GONE);
        playContainer.setVisibility(View.GONE);
        savingContainer.setVisibility(View.VISIBLE);
        resultsContainer.setVisibility(View.GONE);
    }

    final void showResultsScreen() {
        startContainer.setVisibility(View.GONE);
        savingContainer.setVisibility(View.GONE);
        playContainer.setVisibility(View.GONE);
        resultsContainer.setVisibility(View.VISIBLE);
        // The score is recomputed from the stored response each time, so after a submit it
        // reflects what QuizSaveCallback saved.
        int score = quiz.getScore(getResponse());
        int max = quiz.getMaxScore();
        resultScore.setText(String.format("You have scored %d / %d", score, max));
        // score is cast to float before dividing, so integer division does not truncate. A score
        // of 7 out of 10 gives 0.7 * 100 = 70, where 7 / 10 in ints would be 0.
        int progress = Math.round(((float) (score) / max) * 100);
        progressDonut.setProgress(progress);
    }

    /**
     * Goes back to the first question. showStartScreen first hides the saving and results panels,
     * then the start panel is swapped for the play panel.
     */
    final void startQuiz() {
        showStartScreen();
        startContainer.setVisibility(View.GONE);
        playContainer.setVisibility(View.VISIBLE);
        currentIndex = 0;
        showQuestion();
    }

    /**
     * Index of the question on screen, from 0 to the number of questions minus 1. The previous and
     * next listeners change it and then call showQuestion.
     */
    int currentIndex = 0;

    /**
     * Rebuilds the play panel for currentIndex: it labels the next button, loads the optional
     * image and installs a new option adapter for this question.
     */
    final void showQuestion() {
        int lastIndex = quiz.getQuestions().size() - 1;
        boolean last = (lastIndex == currentIndex);
        // On the last question the button reads Results in review mode and Finish otherwise, which
        // matches the branch NextQuestionClickListener takes.
        if (last) {
            if (canShowResults() || quiz.isClosed()) {
                nextButton.setText("Results");
            } else {
                nextButton.setText("Finish");
            }
        } else {
            nextButton.setText("Next");
        }
        QuizOptions question = quiz.getQuestions().get(currentIndex);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        if (StringUtils.isNotEmpty(question.getImageUrl())) {
            questionImage.setVisibility(View.VISIBLE);
            // RGB_565 decodes without alpha at two bytes per pixel, half the memory of ARGB_8888.
            Picasso.with(getActivity()).load(question.getImageUrl()).config(Bitmap.Config.RGB_565).into(new ImageTarget(getActivity(), questionImage, true));
        } else {
            questionImage.setVisibility(View.GONE);
            // Without an image, the question text gets a minimum height of 100 dp so the header
            // keeps some height.
            questionText.setMinHeight(BitmapUtils.dpToPx(getActivity(), 100));
        }
        questionText.setText(question.getText());
        // A new adapter is created for each question, so the previous question's option views are
        // discarded on every step.
        optionAdapter = new PollOptionAdapter(getActivity(), quiz, question, level, featureId);
        optionsList.setLayoutManager(layoutManager);
        optionsList.setHasFixedSize(true);
        optionsList.setAdapter(wrapAdapter(optionAdapter));
    }

    /**
     * With showLoading, the start panel and error view are hidden behind the loading overlay until
     * QuizLoadCallback clears it. Without it, the sync runs while the current quiz stays visible.
     */
    @Override
    protected void loadItem(boolean showLoading) {
        if (showLoading) {
            startContainer.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            loadingOverlay.setVisibility(View.VISIBLE);
            loadingWheel.spin();
        }
        quizStore.syncQuiz(itemId, new QuizLoadCallback(this, showLoading));
    }

    @Override
    protected void loadData() {
        // This reads only the stored quizzes. The remote sync happens afterwards, in loadItem,
        // which QuizFetchCallback calls.
        quizStore.loadQuizzes(new QuizFetchCallback(this, this));
    }
}
