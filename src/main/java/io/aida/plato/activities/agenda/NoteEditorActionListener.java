/*
 * Saves a text note when the keyboard's Done action fires. Blank input only shows a toast.
 * Otherwise a note with the text, the time in seconds and the session id goes into the store, the
 * list is reloaded and the field is cleared.
 */
package io.aida.plato.activities.agenda;

import android.support.design.widget.Snackbar;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import io.aida.plato.assessments.Note;
import io.aida.plato.utils.JsonBuilder;
import io.aida.plato.utils.StringUtils;
import io.aida.plato.utils.ToastUtils;

import java.util.Date;

import org.json.JSONObject;

class NoteEditorActionListener implements TextView.OnEditorActionListener {

    final NoteInputSetupCallback callback;

    NoteEditorActionListener(NoteInputSetupCallback callback){
        this.callback = callback;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String text = callback.fragment.noteInput.getText().toString();
            if(StringUtils.isBlank(text)){
                ToastUtils.show(callback.fragment.getActivity(), "Text should not be empty");
                // Returning true marks Done as handled, so nothing further happens with the blank
                // text.
                return true;
            }


            // The time is divided by 1000 to get seconds, so 12,345 ms becomes 12.
            JSONObject noteObj = new JsonBuilder()
                    .put("text", text)
                    .put("time", new Date().getTime() / 1000)
                    .put("item_id", callback.fragment.session.getId())
                    .build();

            callback.fragment.notesStore.add(new Note(noteObj));
            Snackbar.make(callback.fragment.getView(), "Note Saved", Snackbar.LENGTH_LONG).show();
            callback.fragment.loadNotesIfLoggedIn();
            callback.fragment.noteInput.setText("");

        }

        // Every other path, including a successful save, returns false and leaves any further
        // handling of the action to the system.
        return false;
    }
}
