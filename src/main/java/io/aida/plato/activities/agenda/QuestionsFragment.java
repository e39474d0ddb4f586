/*
 * Shows a session's questions and lets the user post new ones. onCreate parses the session JSON
 * from the arguments and builds a SessionQuestionRepository for its id and the feature id.
 * loadData and each successful post call loadQuestions, whose fetchAll result goes to
 * AgendaLoadCallback to rebuild the list. loadContent calls fetch instead, and
 * QuestionsLoadCallback reloads only when that result differs from the shown questions. setupViews
 * and bindData use the views found by initViews, so they depend on it running first.
 */
package io.aida.plato.activities.agenda;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.Session;
import io.aida.plato.assessments.Question;
import io.aida.plato.data.SessionQuestionRepository;
import io.aida.plato.app.R;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.utils.AccessChecker;

import java.util.Arrays;

public class QuestionsFragment extends BaseFragment {
    private Session adapterHolder;
    SessionQuestionRepository repository;
    RecyclerView recyclerView;
    AgendaAdapter adapter;
    EditText questionEdit;
    private View questionEditContainer;
    ProgressWheel postingProgress;
    /**
     * Starts as an empty Question so QuestionsLoadCallback's equals check has a value to compare
     * before the first fetchAll result arrives.
     */
    Question questions = new Question();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read without a null check, so the fragment needs its arguments set before
        // onCreate.
        Bundle fragmentArguments = getArguments();
        String feature_id = fragmentArguments.getString("feature_id");

        adapterHolder = new Session(JsonUtils.parse(fragmentArguments.getString("session")));
        this.repository = new SessionQuestionRepository(getActivity(), feature_id, adapterHolder.getId(), level);
    }

    @Override
    public void loadContent() {
        this.repository.fetch(new QuestionsLoadCallback(this));
    }



    final void loadQuestions() {
        this.repository.fetchAll(new AgendaLoadCallback(this, this));
    }



    @Override
    public void initViews() {
        this.questionEdit = (EditText) getView().findViewById(R.id.question_edit);
        this.recyclerView = (RecyclerView) getView().findViewById(R.id.list);
        this.postingProgress = (ProgressWheel) getView().findViewById(R.id.posting_progress);
        this.questionEditContainer = getView().findViewById(R.id.question_edit_container);
    }

    @Override
    public void setupViews() {
        // The wheel stays hidden until QuestionEditorActionListener starts a post.
        this.postingProgress.setVisibility(View.GONE);
        AccessChecker.check(getActivity(), new QuestionEditorSetup(this), new QuestionInputDisabler(this));
    }

    @Override
    public void bindData() {
        themeColors.setCardBackground(questionEditContainer);
        themeColors.styleCardTexts(Arrays.asList(new TextView[]{questionEdit}));
        this.postingProgress.setBarColor(themeColors.getCardTextColor());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.session_questions;
    }

    @Override
    protected void loadData() {
        // Initial content, changed questions and successful posts all go through
        // loadQuestions.
        this.loadQuestions();
    }

}
