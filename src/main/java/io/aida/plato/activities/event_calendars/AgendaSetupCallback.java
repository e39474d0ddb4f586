/*
 * Runs as an Action that builds the notes list for the parent fragment's event. It looks up that
 * event's notes in the fragment's notes store by event id, wraps them in a NoteCardAdapter and
 * attaches that adapter to the fragment's notes RecyclerView with a vertical linear layout. The
 * notes and the adapter are written back onto the fragment's fields.
 */
package io.aida.plato.activities.event_calendars;

import android.support.v7.widget.LinearLayoutManager;

import io.aida.plato.activities.agenda.NoteCardAdapter;
import io.aida.plato.assessments.NoteList;
import io.aida.plato.utils.Action;

class AgendaSetupCallback implements Action {
    final EventNotesFragment parent;

    AgendaSetupCallback(EventNotesFragment parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        LinearLayoutManager layoutManager;
        layoutManager = new LinearLayoutManager(parent.getActivity());
        // The store's result is cast to NoteList, so any other type stored under this id throws
        // ClassCastException here.
        parent.notes = (NoteList) parent.notesStore.find(parent.event.getId());
        parent.agendaHelper = new NoteCardAdapter(parent.getActivity(), parent.level, parent.notes);
        parent.notesList.setLayoutManager(layoutManager);
        parent.notesList.setHasFixedSize(true);
        // The fragment keeps the unwrapped adapter in agendaHelper, and the RecyclerView gets the
        // wrapped one.
        parent.notesList.setAdapter(parent.wrapAdapter(parent.agendaHelper));
    }
}
