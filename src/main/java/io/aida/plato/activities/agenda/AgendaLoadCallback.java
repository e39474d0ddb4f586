/*
 * Receives a fetched Question list for QuestionsFragment and rebuilds the fragment's list around
 * it. It stores the list on the fragment and makes a new AgendaAdapter. It then gives the
 * RecyclerView a vertical LinearLayoutManager, sets the adapter through wrapAdapter and calls
 * runRefresh.
 */
package io.aida.plato.activities.agenda;

import android.support.v7.widget.LinearLayoutManager;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.Question;
import io.aida.plato.data.ResultCallback;

class AgendaLoadCallback extends ResultCallback<Question> {
    final QuestionsFragment fragment;

    AgendaLoadCallback(QuestionsFragment fragment, BaseFragment baseFragment) {
        super(baseFragment);
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, Question questions) {
        LinearLayoutManager manager = new LinearLayoutManager(this.fragment.getActivity());
        this.fragment.questions = questions;
        this.fragment.adapter = new AgendaAdapter(this.fragment.getActivity(), this.fragment.level, this.fragment.questions);
        this.fragment.recyclerView.setLayoutManager(manager);
        this.fragment.recyclerView.setHasFixedSize(true);
        this.fragment.recyclerView.setAdapter(this.fragment.wrapAdapter(this.fragment.adapter));
        this.fragment.runRefresh();
    }
}
