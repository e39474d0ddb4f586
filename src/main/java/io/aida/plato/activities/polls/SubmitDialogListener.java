/*
 * Handles the Submit button of the dialog built in NextQuestionClickListener by calling loadQuiz
 * on the listener's fragment, which shows the saving panel and sends the stored response.
 */
package io.aida.plato.activities.polls;

import android.content.DialogInterface;

class SubmitDialogListener implements DialogInterface.OnClickListener {
    final NextQuestionClickListener listener;

    SubmitDialogListener(NextQuestionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        listener.fragment.loadQuiz();
    }
}
