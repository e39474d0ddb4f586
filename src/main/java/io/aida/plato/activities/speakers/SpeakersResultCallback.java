/*
 * Handles a full speaker load: it stores the result on the fragment, builds a fresh layout manager
 * and UserListAdapter from it, installs them on the list and triggers the fragment's refresh.
 */
package io.aida.plato.activities.speakers;

import android.support.v7.widget.LinearLayoutManager;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.activities.connects.UserListAdapter;
import io.aida.plato.assessments.Speaker;
import io.aida.plato.data.ResultCallback;

class SpeakersResultCallback extends ResultCallback<Speaker> {

    final SpeakersFragment speakersFragment;

    SpeakersResultCallback(SpeakersFragment speakersFragment, BaseFragment baseFragment) {
        super(baseFragment);
        this.speakersFragment = speakersFragment;
    }

    @Override
    public void onResult(boolean status, Speaker speaker) {
        // Runs whatever status is, and needs list already found by initViews, since list is
        // dereferenced below.
        speakersFragment.speakers = speaker;
        speakersFragment.layoutManager = new LinearLayoutManager(speakersFragment.getActivity());
        speakersFragment.adapter = new UserListAdapter(speakersFragment.getActivity(), speakersFragment.speakers, speakersFragment.level);
        speakersFragment.list.setLayoutManager(speakersFragment.layoutManager);
        speakersFragment.list.setHasFixedSize(true);
        // The list gets the wrapped adapter, while the adapter field keeps the unwrapped one that
        // the search listener filters.
        speakersFragment.list.setAdapter(speakersFragment.wrapAdapter(speakersFragment.adapter));
        speakersFragment.runRefresh();
    }
}
