package io.aida.plato.assessments;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The notes of one session or event, oldest first, as kept by the notes store. Written as, and
 * read from, a JSON array of notes.
 */
public class NoteList extends ArrayList<Note> {

    public NoteList() {
    }

    public NoteList(Collection<? extends Note> notes) {
        super(notes);
    }

    public NoteList(JSONArray array) {
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject note = array.optJSONObject(i);
                if (note != null) {
                    add(new Note(note));
                }
            }
        }
    }

    public JSONArray toJsonArray() {
        JSONArray array = new JSONArray();
        for (Note note : this) {
            array.put(note.toJson());
        }
        return array;
    }

    @Override
    public String toString() {
        return toJsonArray().toString();
    }
}
