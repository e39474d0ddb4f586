/*
 * Shows one survey question as either a free-text box or a list of options backed by
 * OptionsAdapter. The question is found by id in the survey JSON passed in the fragment arguments.
 * It prefills the text box from the stored answer and disables it once the survey is closed or
 * completed. The survey screen calls submitAnswer to save the typed text through
 * AnswerSubmitCallback. Stored answers are read through a SurveyResultRepository keyed by feature
 * id and level, the same store used by option taps and the final submit.
 */
package io.aida.plato.activities.polls2;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.SurveyQuestion;
import io.aida.plato.assessments.SurveyData;
import io.aida.plato.assessments.SurveyResult;
import io.aida.plato.components.aspectviews.AspectImageView;
import io.aida.plato.components.aspectviews.ImageTarget;
import io.aida.plato.data.SurveyResultRepository;
import io.aida.plato.utils.AccessChecker;
import io.aida.plato.utils.BitmapUtils;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.utils.StringUtils;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import java.util.Arrays;

public class QuestionFragment extends BaseFragment {

    SurveyData survey;
    SurveyQuestion question;
    private TextView questionText;
    private TextView questionNumber;
    private AspectImageView contentImage;
    private RecyclerView optionsList;
    /**
     * Package-visible so AnswerSubmitCallback can read the typed text.
     */
    EditText answerEdit;
    private LinearLayout optionsContainer;
    private LinearLayout questionContainer;
    private ImageView helpButton;
    /**
     * Zero-based page index, shown one-based in the header.
     */
    private int questionPosition;
    private RelativeLayout questionTypeContainer;
    private TextView questionType;
    /**
     * Repository that AnswerSubmitCallback saves to.
     */
    SurveyResultRepository answerCache;
    private String featureId;
    private OptionsAdapter optionsAdapter;

    public QuestionFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        Bundle args = getArguments();
        featureId = args.getString("feature_id");
        // Each page parses its own copy of the survey from the argument string.
        survey = new SurveyData(JsonUtils.parse(args.getString("survey")));
        String questionId = args.getString("question_id");
        questionPosition = args.getInt("position");
        // The question is looked up by id, not by position.
        question = survey.getQuestions().findById(questionId);
        answerCache = new SurveyResultRepository(getActivity(), featureId, level);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.survey_question;
    }

    @Override
    public void onViewReady() {

    }

    @Override
    public void initViews() {
        questionText = (TextView) getView().findViewById(R.id.question);
        questionNumber = (TextView) getView().findViewById(R.id.question_number);
        questionType = (TextView) getView().findViewById(R.id.question_type);
        helpButton = (ImageView) getView().findViewById(R.id.help);
        contentImage = (AspectImageView) getView().findViewById(R.id.content_image);
        optionsList = (RecyclerView) getView().findViewById(R.id.options);
        questionContainer = (LinearLayout) getView().findViewById(R.id.question_container);
        optionsContainer = (LinearLayout) getView().findViewById(R.id.options_container);
        answerEdit = (EditText) getView().findViewById(R.id.answer_edit);
        questionTypeContainer = (RelativeLayout) getView().findViewById(R.id.question_type_container);
    }

    @Override
    public void setupViews() {
        // disable edit text if survey is closed or completed
        SurveyResult surveyResult = loadSurveyAnswers();
        // This only disables; nothing here enables the box again.
        if (survey.isClosed() || surveyResult.isComplete()) {
            answerEdit.setEnabled(false);
        }
    }

    /**
     * Runs AnswerSubmitCallback through AccessChecker only once the view is ready, since the
     * callback reads answerEdit; when the view is not ready the call does nothing, and the return
     * value is always false.
     */
    public boolean submitAnswer() {

        if (isViewReady()) {
            AccessChecker.checkAccess(getActivity(), level, new AnswerSubmitCallback(this));
        }
        return false;
    }

    final SurveyResult loadSurveyAnswers() {
        SurveyResultRepository answersCache = new SurveyResultRepository(
                getActivity(),
                featureId,
                level);

        return answersCache.getOrCreateResult(survey.getSurveyId());
    }

    @Override
    protected void loadData() {
        // The question is laid out before runRefresh.
        setupQuestion();
        runRefresh();
    }

    private void setupQuestion() {
        // Position 0 in a 10-question survey shows as "1 of 10".
        questionNumber.setText((String.valueOf(questionPosition + 1) + " of " + survey.getQuestionCount()));
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());

        // A blank image URL hides the image view, so blank URLs never reach Picasso.
        if (StringUtils.isNotBlank(question.getImageUrl())) {
            contentImage.setVisibility(View.VISIBLE);
            // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, which halves the
            // image memory.
            Picasso.with(getActivity())
                    .load(question.getImageUrl())
                    .config(Bitmap.Config.RGB_565)
                    .into(new ImageTarget(
                            getActivity(),
                            contentImage,
                            true));
        } else {
            contentImage.setVisibility(View.GONE);
        }
        questionText.setText(question.getText());
        // Text questions show only the edit box and hide the option list.
        if (question.isTextAnswer()) {
            answerEdit.setVisibility(View.VISIBLE);
            optionsList.setVisibility(View.GONE);
            // change answer label
            questionType.setText("Answer");
        } else {
            // The label tells how many options may be chosen.
            if (question.isSingleChoice()) {
                questionType.setText("Options (Choose 1)");
            } else if (question.isMultipleChoice()) {
                questionType.setText("Options (Choose 1 or more)");
            }
            answerEdit.setVisibility(View.GONE);
            optionsAdapter = new OptionsAdapter(
                    getActivity(),
                    level,
                    featureId,
                    survey,
                    question);
            optionsList.setVisibility(View.VISIBLE);
            optionsList.setLayoutManager(llm);
            optionsList.setHasFixedSize(true);
            optionsList.setAdapter(wrapAdapter(optionsAdapter));
        }

        // check if the question has already been answered
        if (AccessChecker.checkAccess(getActivity())) {
            SurveyResult surveyResult = loadSurveyAnswers();

            if (surveyResult != null) {
                String answer = surveyResult.getAnswer(question.getId()).getAnswerText();
                if (StringUtils.isNotBlank(answer)) {
                    answerEdit.setText(answer);
                }
            }
        }
    }

    @Override
    public void bindData() {
        // Theme colours are applied to the page background, the question card, the options
        // container and the answer box.
        themeColors.setGradientBackground(getView());
        themeColors.styleCard(questionContainer, Arrays.asList(questionText, questionNumber));
        themeColors.setCardBackground(optionsContainer);
        questionTypeContainer.setBackgroundColor(themeColors.getNoColor());
        themeColors.styleCardTexts(Arrays.<TextView>asList(answerEdit));
        helpButton.setImageBitmap(BitmapUtils.getBitmap(getActivity(), R.drawable.help, themeColors.getCardTextColor()));
        themeColors.styleGradient(getView(), Arrays.asList(questionType));
    }
}
