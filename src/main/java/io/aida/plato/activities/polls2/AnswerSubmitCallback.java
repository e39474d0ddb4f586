/*
 * Saves the typed answer of a text question once the access check passes. It reads the stored
 * survey result, puts the text under the question id, wraps the answers with the survey id and
 * saves them through the fragment's repository. For choice questions the stored answers are
 * written back unchanged. Nothing is saved when the survey is closed or its stored result is
 * already complete.
 */
package io.aida.plato.activities.polls2;

import io.aida.plato.assessments.SurveyResult;
import io.aida.plato.utils.Action;
import io.aida.plato.utils.JsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AnswerSubmitCallback implements Action {
    final QuestionFragment fragment;

    AnswerSubmitCallback(QuestionFragment questionFragment) {
        this.fragment = questionFragment;
    }

    @Override
    public void execute() {
        // Read through the fragment each time, which builds a new repository for the lookup.
        SurveyResult surveyResult = fragment.loadSurveyAnswers();
        // if survey has been closed or completed, restrict submit
        if (fragment.survey.isClosed() || surveyResult.isComplete()) {

        } else {
            // The answers object is keyed by question id; each value holds answer_text and an
            // options array, which stays empty for text answers.
            JSONObject result = surveyResult.toJson();

            // check if the question is text answer
            if (fragment.question.isTextAnswer()) {
                try {
                    JSONObject option = new JsonBuilder()
                            .put("answer_text", fragment.answerEdit.getText().toString())
                            .put("options", new JSONArray())
                            .build();

                    // Putting under the same key replaces any earlier text for this question, so
                    // submitting the page again overwrites rather than adds.
                    result.put(fragment.question.getId(), option);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            // The same survey_id plus survey_answers shape is built by the option taps and by the
            // final submit.
            JSONObject answer = new JsonBuilder()
                    .put("survey_id", fragment.survey.getSurveyId())
                    .put("survey_answers", result)
                    .build();

            fragment.answerCache.saveResult(
                    new SurveyResult(answer));
        }
    }
}
