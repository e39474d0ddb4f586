/*
 * Rebuilds the notes list for a logged-in user. It takes the store's notes for the current
 * session, wraps them in a new NoteCardAdapter and installs that adapter on the recycler view
 * through the fragment's wrapAdapter.
 */
package io.aida.plato.activities.agenda;

import android.support.v7.widget.LinearLayoutManager;

import io.aida.plato.assessments.NoteList;
import io.aida.plato.utils.Action;

class NotesLoadedCallback implements Action {

    final SessionNotesFragment fragment;

    NotesLoadedCallback(SessionNotesFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                fragment.getActivity());

        // The cast requires getByItem on this store to return a NoteList.
        fragment.notes = (NoteList) fragment.notesStore.getByItem(fragment.session.getId());
        fragment.adapter = new NoteCardAdapter(fragment.getActivity(), fragment.level, fragment.notes);
        fragment.notesList.setLayoutManager(layoutManager);
        fragment.notesList.setHasFixedSize(true);
        fragment.notesList.setAdapter(
                fragment.wrapAdapter(fragment.adapter));
    }
}
