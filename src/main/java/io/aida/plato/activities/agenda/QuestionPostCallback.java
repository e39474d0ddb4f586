package io.aida.plato.activities.agenda;

import android.support.design.widget.Snackbar;
import android.view.View;

import io.aida.plato.assessments.Question;
import io.aida.plato.data.ResultListener;

class QuestionPostCallback extends ResultListener<Question> {
    final QuestionEditorActionListener listener;

    QuestionPostCallback(QuestionEditorActionListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onResult(boolean success, Question questions) {
        // Hidden first, whatever the result.
        this.listener.setup.fragment.postingProgress.setVisibility(View.GONE);

        // A failure lands in the error snackbar only while the view is ready; once the view
        // is gone nothing is shown. Only a success with a ready view clears the field and reloads.
        if (success && this.listener.setup.fragment.isViewReady()) {
            this.listener.setup.fragment.questionEdit.setText("");
            this.listener.setup.fragment.loadQuestions();
            Snackbar
                    .make(this.listener.setup.fragment.getView(), listener.setup.fragment.strings.getString("session.message.question.posted"), Snackbar.LENGTH_LONG)
                    .show();

        } else if (this.listener.setup.fragment.isViewReady()) {
            Snackbar
                    .make(this.listener.setup.fragment.getView(), this.listener.setup.fragment.strings.getString("session.message.question.error"), Snackbar.LENGTH_LONG)
                    .show();
        }
    }
}
