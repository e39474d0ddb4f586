/*
 * Handles the fetchAll result by rebuilding the question list. It stores the response in
 * fragment.questions, the list QuestionsLoadCallback compares against, creates a new
 * QuestionAdapter and layout manager, attaches the wrapped adapter and then calls runRefresh.
 */
package io.aida.plato.activities.event_calendars;

import android.support.v7.widget.LinearLayoutManager;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.data.ResultCallback;

class QuestionsReadyCallback extends ResultCallback<io.aida.plato.assessments.Question> {
    final EventQuestionsFragment fragment;

    QuestionsReadyCallback(EventQuestionsFragment fragment, BaseFragment fragment1) {
        // loadQuestions passes the same fragment twice: once here to ResultCallback, and once kept
        // as the typed fragment.
        super(fragment1);
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, io.aida.plato.assessments.Question response) {
        LinearLayoutManager layoutManager;
        layoutManager = new LinearLayoutManager(fragment.getActivity());
        fragment.questions = response;

        // A fresh adapter over the new list replaces the old one instead of being updated in
        // place.
        fragment.adapter = new QuestionAdapter(fragment.getActivity(), fragment.level, fragment.questions);

        fragment.questionsList.setLayoutManager(layoutManager);
        fragment.questionsList.setHasFixedSize(true);
        fragment.questionsList.setAdapter(fragment.wrapAdapter(fragment.adapter));

        fragment.runRefresh();
    }
}
