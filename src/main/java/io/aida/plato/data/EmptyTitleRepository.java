/*
 * ListManager of notes backed by a NoteStore keyed by the store key and token. The false flag is
 * passed to the ListManager constructor, and buildUrl returns an empty string for every token.
 */
package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.AppPrefs;
import io.aida.plato.Level;
import io.aida.plato.assessments.Note;
import io.aida.plato.assessments.NoteList;
import io.aida.plato.cache.ListManager;
import io.aida.plato.store.NoteStore;

public class EmptyTitleRepository extends ListManager<Note, NoteList> {

    public EmptyTitleRepository(Context context, String token, Level level) {
        super(context, token, level, new NoteStore(context, level, AppPrefs.getStoreKey(context), token), false);
    }

    @Override
    public String buildUrl(String token) {
        return "";
    }

}
