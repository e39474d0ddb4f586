/*
 * Advances the quiz by one question. On the last question it either opens the results or asks the
 * user to submit. It moves QuizFragment's currentIndex and relies on showQuestion to rebuild the
 * view.
 */
package io.aida.plato.activities.polls;

import android.view.View;

import io.aida.plato.assessments.QuizResponse;

class NextQuestionClickListener implements View.OnClickListener {
    final QuizFragment fragment;

    NextQuestionClickListener(QuizFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int lastIndex = fragment.quiz.getQuestions().size() - 1;
        // With 5 questions lastIndex is 4, so a click at index 4 takes the last-question branch,
        // and indexes 0 to 3 just step forward.
        boolean last = (lastIndex == fragment.currentIndex);
        if (last) {
            // A quiz whose response is already complete, or that is closed, goes straight to the
            // results. Otherwise the answers still have to be submitted first.
            if (!fragment.canShowResults() && !fragment.quiz.isClosed()) {
                QuizResponse quizResponse = fragment.getResponse();
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(fragment.getActivity());
                // numOptions is the number of questions. With 3 of 5 answered the dialog shows the
                // warning with both counts; with 5 of 5 it shows the short prompt.
                final int numOptions = fragment.quiz.getQuestions().size();
                final int answered = quizResponse == null ? 0 : quizResponse.getAnsweredCount();
                if (answered < numOptions) {
                    builder.setMessage("You have answered " + answered + " out of " + numOptions + ". Once you submit your Answers you cannot take the quiz again. Are you sure you want to finish ?").setTitle("Submit Quiz");
                } else {
                    builder.setMessage("That was the last question. Submit your answers?").setTitle("Submit Quiz");
                }
                // Submit leads to QuizFragment.loadQuiz through SubmitDialogListener.
                builder.setPositiveButton("Submit", new SubmitDialogListener(this));
                builder.setNegativeButton("Cancel", new CancelDialogListener(this));
                builder.create().show();
            } else {
                fragment.showResultsScreen();
            }
        } else {
            fragment.currentIndex++;
            fragment.showQuestion();
        }
    }

}
