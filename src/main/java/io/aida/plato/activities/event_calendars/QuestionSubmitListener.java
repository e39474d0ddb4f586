/*
 * Listens for the editor action on the question field. Done with non-blank text shows and spins
 * the progress wheel, then posts the text through the fragment's repository, with
 * QuestionPostCallback receiving the reply.
 */
package io.aida.plato.activities.event_calendars;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import io.aida.plato.utils.StringUtils;

class QuestionSubmitListener implements TextView.OnEditorActionListener {
    final EditorSetupCallback parent;

    QuestionSubmitListener(EditorSetupCallback parent) {
        this.parent = parent;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String question = parent.fragment.questionInput.getText().toString();
            if (StringUtils.isBlank(question)) {
                // Blank input posts nothing, and returning true consumes the action, so the
                // default Done handling does not run.
                return true;
            }
            parent.fragment.postingProgressWheel.setVisibility(View.VISIBLE);
            parent.fragment.postingProgressWheel.spin();
            parent.fragment.questionsLoader.postQuestion(question, new QuestionPostCallback(this));
        }
        // Returning false lets the system's default handling run, such as closing the keyboard on
        // Done, and covers other actions too.
        return false;
    }
}
