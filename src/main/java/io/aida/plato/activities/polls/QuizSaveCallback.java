/*
 * Completes a quiz submission started by QuizFragment.loadQuiz. On a remote result it rebuilds the
 * response from the submitted answers and stores it locally with is_complete set, which
 * canShowResults then reports. It shows the results if the view is still ready; otherwise, after a
 * failed submit, the fragment returns to its start screen.
 */
package io.aida.plato.activities.polls;

import io.aida.plato.assessments.QuizResponse;
import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.JsonBuilder;

import org.json.JSONException;
import org.json.JSONObject;

class QuizSaveCallback extends ResultListener<String> {

    final QuizFragment fragment;
    final QuizResponse response;

    QuizSaveCallback(QuizFragment fragment, QuizResponse quizResponse) {
        this.fragment = fragment;
        this.response = quizResponse;
    }

    @Override
    public void onResult(boolean remote, String savedOptionId) {
        // Only a remote result counts as saved; any other result leaves the stored response
        // unchanged.
        if (remote) {
            // Keep the submitted answers locally, marked as complete.
            JsonBuilder jsonBuilder = new JsonBuilder();
            jsonBuilder.put("quiz_id", fragment.quiz.getId())
                    .put("quiz_answers", response.getAnswers());
            JSONObject jsonObject = jsonBuilder.build();
            // With a literal key this put does not fail in practice; the checked JSONException is
            // rethrown unchecked.
            try {
                jsonObject.put("is_complete", true);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            QuizResponse quizResponse = new QuizResponse(jsonObject);
            // Saved before the view check, so the completed state is kept even if the fragment's
            // view is gone.
            fragment.quizResultStore.saveResponse(quizResponse);
            if (fragment.isViewReady()) {
                fragment.showResultsScreen();
            }

        } else {
            if (fragment.isViewReady()) {
                fragment.showStartScreen();
            }
        }
    }
}
