/*
 * Fills one assessment question page inside the assessment pager. prepare turns the arguments into
 * the assessment and its question. The view methods then find, theme and fill the page. loadData
 * builds the content through setupQuestion, whose OptionsAdapter is the only part that touches
 * answers. The question field also tells onCreate whether the arguments were already read.
 */
package io.aida.plato.activities.assessment;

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
import io.aida.plato.app.R;
import io.aida.plato.assessments.Assessment;
import io.aida.plato.assessments.SurveyQuestion;
import io.aida.plato.components.aspectviews.AspectImageView;
import io.aida.plato.components.aspectviews.ImageTarget;
import io.aida.plato.utils.BitmapUtils;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.utils.StringUtils;

import java.util.Arrays;

/**
 * One page of the assessment pager: a question with its image and its options. Choosing options
 * writes the stored answer straight away (OptionsAdapter), so the page keeps nothing of its own.
 * Arguments (from QuestionPagerAdapter): level, assessment (JSON), question_id, feature_id,
 * position.
 */
public class QuestionFragment extends BaseFragment {

    /**
     * Rebuilt from the "assessment" argument JSON in prepare. Its question count gives the total
     * in the "N of M" label.
     */
    Assessment assessment;
    /**
     * Looked up by the "question_id" argument and possibly null, a case setupQuestion turns into
     * an empty page.
     */
    SurveyQuestion question;
    private String featureId;
    /**
     * Zero-based index from the "position" argument, shown one-based: position 2 in a 5-question
     * assessment reads "3 of 5".
     */
    private int questionPosition;
    private TextView questionText;
    private TextView questionNumber;
    private TextView questionType;
    private ImageView helpButton;
    private AspectImageView contentImage;
    private RecyclerView optionsList;
    private EditText answerEdit;
    private LinearLayout questionContainer;
    private LinearLayout optionsContainer;
    private RelativeLayout questionTypeContainer;

    /**
     * Public no-argument constructor, which Android needs to recreate the fragment. All state then
     * comes from the arguments.
     */
    public QuestionFragment() {
    }

    /**
     * Reads the question from the arguments and asks for the page's content to be shown once its
     * view exists (refreshIfReady), as the survey pager does for its pages. The pager calls this
     * right after setting the arguments; onCreate repeats it for pages the system recreates.
     */
    public void prepare() {
        // The arguments must be set before this runs. If they are null, the reads below throw.
        Bundle args = getArguments();
        featureId = args.getString("feature_id");
        questionPosition = args.getInt("position");
        assessment = new Assessment(JsonUtils.parse(args.getString("assessment")));
        // May yield null when the assessment has no question with this id.
        question = assessment.getQuestions().findById(args.getString("question_id"));
        refreshIfReady();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A prepare that found no question also leaves question null, so such a page reads its
        // arguments once more here.
        if (question == null) {
            prepare();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.survey_question;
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
        // Assessment answers are option choices only.
        answerEdit.setVisibility(View.GONE);
    }

    @Override
    public void bindData() {
        themeColors.setGradientBackground(getView());
        themeColors.styleCard(questionContainer, Arrays.asList(questionText, questionNumber));
        themeColors.setCardBackground(optionsContainer);
        questionTypeContainer.setBackgroundColor(themeColors.getNoColor());
        helpButton.setImageBitmap(BitmapUtils.getBitmap(getActivity(), R.drawable.help, themeColors.getCardTextColor()));
        themeColors.styleGradient(getView(), Arrays.asList(questionType));
    }

    @Override
    protected void loadData() {
        // Every value the page shows already came with the arguments, so the page is built
        // straight from them with no fetch of its own.
        setupQuestion();
        runRefresh();
    }

    private void setupQuestion() {
        // Set before the null check, so even an empty page keeps its place in the count.
        questionNumber.setText((questionPosition + 1) + " of " + assessment.getQuestionCount());
        if (question == null) {
            // The saved question order names a question the assessment no longer has.
            questionText.setText("");
            optionsList.setVisibility(View.GONE);
            contentImage.setVisibility(View.GONE);
            return;
        }
        // The image is optional. With a blank URL the view is hidden. Otherwise Picasso decodes it
        // as RGB_565, two bytes per pixel with no alpha, and loads it into an ImageTarget on the
        // content image.
        if (StringUtils.isNotBlank(question.getImageUrl())) {
            contentImage.setVisibility(View.VISIBLE);
            Picasso.with(getActivity())
                    .load(question.getImageUrl())
                    .config(Bitmap.Config.RGB_565)
                    .into(new ImageTarget(getActivity(), contentImage, true));
        } else {
            contentImage.setVisibility(View.GONE);
        }
        questionText.setText(question.getText());
        // This label only tells the user how many options to pick. No limit on choices is applied
        // in this class.
        if (question.isMultipleChoice()) {
            questionType.setText("Options (Choose 1 or more)");
        } else {
            questionType.setText("Options (Choose 1)");
        }
        // A new adapter is made on each loadData. It gets the level, feature id, assessment and
        // question so it can record this question's answer.
        OptionsAdapter adapter = new OptionsAdapter(getActivity(), level, featureId, assessment, question);
        optionsList.setVisibility(View.VISIBLE);
        optionsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tells the RecyclerView that its size does not change with the adapter's content, so item
        // changes need no new layout of the list itself.
        optionsList.setHasFixedSize(true);
        optionsList.setAdapter(wrapAdapter(adapter));
    }
}
