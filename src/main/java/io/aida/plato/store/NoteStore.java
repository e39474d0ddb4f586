package io.aida.plato.store;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.Note;
import io.aida.plato.assessments.NoteList;
import io.aida.plato.storage.core.StoreJson;
import io.aida.plato.storage.stores.ListStore;

/**
 * The user's notes (text, photo, audio) on sessions and events, many per session or event id,
 * scoped by user storage key, feature token and level. Notes stay on the device.
 */
public class NoteStore extends ListStore<Note, NoteList> {

    public NoteStore(Context context, Level level, String storageKey, String token) {
        super(context, "notes", level, storageKey, token);
    }

    @Override
    protected Note createItem(String json) {
        return new Note(StoreJson.toObject(json));
    }

    @Override
    protected NoteList createList() {
        return new NoteList();
    }
}
