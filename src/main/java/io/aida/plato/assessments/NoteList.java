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
        for (JSONObject note : ModelLists.objectsOf(array)) {
            add(new Note(note));
        }
    }

    public JSONArray toJsonArray() {
        return ModelLists.toJsonArray(this);
    }

    @Override
    public String toString() {
        return toJsonArray().toString();
    }
}
