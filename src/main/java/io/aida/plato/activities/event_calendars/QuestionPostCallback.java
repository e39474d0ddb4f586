/*
 * Handles the server reply to posting a question. It hides the spinner, then stops if the
 * fragment's view is gone. On success it clears the field, reloads the list and shows a posted
 * message. On failure it shows an error message. It reaches the fragment through
 * QuestionSubmitListener and then EditorSetupCallback.
 */
package io.aida.plato.activities.event_calendars;

import android.support.design.widget.Snackbar;
import android.view.View;

import io.aida.plato.data.ResultListener;

class QuestionPostCallback extends ResultListener<io.aida.plato.assessments.Question> {
    final QuestionSubmitListener parent;

    QuestionPostCallback(QuestionSubmitListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean success, io.aida.plato.assessments.Question response) {
        // The spinner is hidden on both outcomes. Once the view is gone nothing else is shown.
        parent.parent.fragment.postingProgressWheel.setVisibility(View.GONE);
        if (!parent.parent.fragment.isViewReady()) {
            return;
        }
        if (success) {
            // The field is cleared only on success, so a failed question stays in it for another
            // try.
            parent.parent.fragment.questionInput.setText("");
            // Reloads the list so the new question appears.
            parent.parent.fragment.loadQuestions();
            Snackbar.make(parent.parent.fragment.getView(),
                    parent.parent.fragment.strings.getString("eventcalendar.message.qandda_question_posted"), Snackbar.LENGTH_LONG).show();
        } else {
            Snackbar.make(parent.parent.fragment.getView(),
                    parent.parent.fragment.strings.getString("eventcalendar.message.qandda_question_post_error"), Snackbar.LENGTH_LONG).show();
        }
    }
}
