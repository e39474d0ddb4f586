/*
 * Configures a ListManager of notes for one token and level, backed by a NoteStore built from the
 * shared preferences and the same token.
 */
package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.AppPrefs;
import io.aida.plato.Level;
import io.aida.plato.assessments.Note;
import io.aida.plato.assessments.NoteList;
import io.aida.plato.store.NoteStore;
import io.aida.plato.cache.ListManager;

public class ItemStore extends ListManager<Note, NoteList> {
    /**
     * The context, token and level go both to ListManager and to the NoteStore, so both work
     * against the same token.
     */
    public ItemStore(Context context, String token, Level level) {
        super(context,
                token,
                level,
                new NoteStore(
                        context,
                        level,
                        AppPrefs.getPreferences(context),
                        token),
                false);
    }

    @Override
    public String buildUrl(String noteId) {
        return "";
    }
}
