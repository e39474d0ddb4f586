/*
 * Runs the question-and-answer screen for one event. onCreate parses the event from the "event"
 * JSON argument and builds an EventQuestionRepository scoped to the feature id and that event's
 * id. loadData calls loadQuestions, which uses fetchAll and QuestionsReadyCallback to install a
 * fresh adapter. loadContent uses fetch and QuestionsLoadCallback, which reloads only when the
 * result differs from questions. setupViews passes AccessChecker one action that enables posting
 * on Done and one that disables the input. The package-private fields are read and written by
 * these callbacks.
 */
package io.aida.plato.activities.event_calendars;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.EventItemSession;
import io.aida.plato.assessments.Question;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;
import io.aida.plato.data.EventQuestionRepository;
import io.aida.plato.utils.AccessChecker;
import io.aida.plato.utils.JsonUtils;

import java.util.Arrays;

/**
 * Event Questions and Answers Fragment
 * Displays the list of questons for the event
 */

public class EventQuestionsFragment extends BaseFragment {
    EditText questionInput;
    private EventItemSession event;
    private View inputContainer;
    /**
     * Shared with QuestionSubmitListener, which posts new questions through this repository.
     */
    EventQuestionRepository questionsLoader;

    RecyclerView questionsList;
    QuestionAdapter adapter;
    ProgressWheel postingProgressWheel;
    /**
     * Starts empty and holds the last list installed by QuestionsReadyCallback.
     * QuestionsLoadCallback compares fetched results against it.
     */
    Question questions = new Question();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        String featureId = bundle.getString("feature_id");
        // The "event" argument must hold the event JSON, because its id scopes every question
        // request.
        event = new EventItemSession(JsonUtils.parse(bundle.getString("event")));

        questionsLoader = new EventQuestionRepository(getActivity(), featureId,
                event.getId(), level);
    }

    @Override
    public void loadContent() {
        questionsLoader.fetch(new QuestionsLoadCallback(this));
    }

    @Override
    public void initViews() {
        questionInput = (EditText) getView().findViewById(R.id.question_edit);
        questionsList = (RecyclerView) getView().findViewById(R.id.list);
        postingProgressWheel = (ProgressWheel) getView().findViewById(R.id.posting_progress);

        inputContainer = getView().findViewById(R.id.question_edit_container);
    }

    @Override
    public void setupViews() {
        // The wheel stays hidden until a post starts, and QuestionPostCallback hides it again.
        postingProgressWheel.setVisibility(View.GONE);
        AccessChecker.check(getActivity(),
                new EditorSetupCallback(this),
                new InputDisableCallback(this));
    }

    @Override
    public void bindData() {
        themeColors.setCardBackground(inputContainer);

        themeColors.styleCardTexts(Arrays.asList(new TextView[]{questionInput}));
        postingProgressWheel.setBarColor(themeColors.getCardTextColor());
        // The hint text comes from the resolved strings, not from a layout resource.
        questionInput.setHint(strings.getString("eventcalendar.labels.qandda_question_hint"));


    }

    @Override
    protected int getLayoutId() {
        return R.layout.event_questions;
    }

    @Override
    protected void loadData() {
        loadQuestions();
    }

    final void loadQuestions() {
        questionsLoader.fetchAll(new QuestionsReadyCallback(this, this));
    }

}
