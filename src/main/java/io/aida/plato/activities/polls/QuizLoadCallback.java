/*
 * Handles the result of syncing one quiz as raw JSON. A remote result is parsed into a QuizItem,
 * which replaces and rebinds the fragment's quiz only when it differs; any loading overlay then
 * gives way to the start panel. Any other result, while the view is ready, shows the
 * quizzes.message.error toast and swaps the overlay for the error view.
 */
package io.aida.plato.activities.polls;

import android.view.View;

import io.aida.plato.assessments.QuizItem;
import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.utils.ToastUtils;

class QuizLoadCallback extends ResultListener<String> {

    final boolean showLoading;
    final QuizFragment fragment;

    QuizLoadCallback(QuizFragment fragment, boolean showLoading) {
        this.fragment = fragment;
        this.showLoading = showLoading;
    }

    @Override
    public void onResult(boolean remote, String quizJson) {
        // A non-remote result takes the error branch even if it carries data.
        if (remote && fragment.isViewReady()) {
            QuizItem item = new QuizItem(JsonUtils.parseObject(quizJson));
            // Comparing with the current quiz, which may still be null, avoids resetting the
            // screen to the start panel when nothing changed.
            if (!item.equals(fragment.quiz)) {
                fragment.quiz = item;
                fragment.bindQuiz();
            }
            if (showLoading) {
                fragment.loadingOverlay.setVisibility(View.GONE);
                fragment.startContainer.setVisibility(View.VISIBLE);
            }
        } else {
            if (fragment.isViewReady()) {
                ToastUtils.show(fragment.getActivity(), fragment.strings.get("quizzes.message.error"));
                if (showLoading) {
                    fragment.loadingOverlay.setVisibility(View.GONE);
                    fragment.errorView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
