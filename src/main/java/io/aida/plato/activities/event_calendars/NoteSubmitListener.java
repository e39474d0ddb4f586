/*
 * Saves a typed note when the keyboard's Done action fires. The text, a timestamp in seconds and
 * the event id become a Note in the fragment's notesStore. The list then reloads and the input is
 * cleared.
 */
package io.aida.plato.activities.event_calendars;

import android.support.design.widget.Snackbar;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import io.aida.plato.assessments.Note;
import io.aida.plato.utils.JsonBuilder;
import io.aida.plato.utils.StringUtils;

import java.util.Date;

import org.json.JSONObject;

class NoteSubmitListener implements TextView.OnEditorActionListener {

    final NotesSetupCallback parent;

    NoteSubmitListener(NotesSetupCallback parent) {
        this.parent = parent;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Other editor actions fall through with handled left false, so the framework applies its
        // default behavior.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String text = parent.fragment.noteInput.getText().toString();
            // Blank text is consumed by returning true, without saving; a successful save returns
            // false.
            if (StringUtils.isBlank(text)) {
                handled = true;
            } else {
                // The integer division truncates to whole seconds, so 5999 ms becomes 5.
                JSONObject attrs = new JsonBuilder().put("text", text).put("time", new Date().getTime() / 1000)
                        .put("item_id", parent.fragment.event.getId()).build();
                parent.fragment.notesStore.save(new Note(attrs));
                Snackbar.make(parent.fragment.getView(), parent.fragment.strings.get("eventcalendar.message.note_saved"), Snackbar.LENGTH_LONG).show();
                parent.fragment.loadNotesIfLoggedIn();
                // Cleared after saving so the next Done does not save the same text again.
                parent.fragment.noteInput.setText("");
            }
        }

        return handled;
    }
}
