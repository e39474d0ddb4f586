/*
 * Handles the keyboard's done action on QuestionsFragment's question field. A blank entry shows
 * the validation toast. Any other text shows the spinning progress wheel and posts through the
 * fragment's repository, with QuestionPostCallback taking the result.
 */
package io.aida.plato.activities.agenda;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import io.aida.plato.utils.StringUtils;
import io.aida.plato.utils.ToastUtils;

class QuestionEditorActionListener implements TextView.OnEditorActionListener {
    final QuestionEditorSetup setup;

    QuestionEditorActionListener(QuestionEditorSetup setup) {
        this.setup = setup;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        boolean handled = false;

        if (i == EditorInfo.IME_ACTION_DONE) {
            String newQuestion = setup.fragment.questionEdit.getText().toString();

            if (StringUtils.isBlank(newQuestion)) {
                ToastUtils.show(setup.fragment.getActivity(), setup.fragment.strings.getString("session.message.question.validation"));
                handled = true;
            } else {
                setup.fragment.postingProgress.setVisibility(View.VISIBLE);
                setup.fragment.postingProgress.spin();
                setup.fragment.repository.postQuestion(newQuestion, new QuestionPostCallback(this));
            }
        }

        // True only for the blank case, so other actions and a started post are reported as not
        // consumed and the editor's default handling applies.
        return handled;
    }
}
