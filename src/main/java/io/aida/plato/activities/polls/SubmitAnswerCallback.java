/*
 * Saves a tapped option as the answer and runs as the access-check action from
 * OptionClickListener. A closed quiz is left untouched. Otherwise it loads the stored response or
 * starts an empty one, writes the tapped option's id under the option set's id, and saves a new
 * response. It then has the adapter rebind all rows so the checked icon moves.
 */
package io.aida.plato.activities.polls;

import io.aida.plato.assessments.QuizResponse;
import io.aida.plato.utils.Action;
import io.aida.plato.utils.JsonArrayBuilder;
import io.aida.plato.utils.JsonBuilder;

import org.json.JSONException;
import org.json.JSONObject;

class SubmitAnswerCallback implements Action {

    final OptionClickListener listener;

    SubmitAnswerCallback(OptionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.holder.adapter.quiz.isClosed()) {
            return;
        }
        listener.holder.adapter.response = (QuizResponse) listener.holder.adapter.quizStore.getResponse(listener.holder.adapter.quiz.getId());
        if (listener.holder.adapter.response == null) {
            // When no response is stored yet, a fresh one is built from the quiz id and an empty
            // quiz_answers object, so getQuizAnswers below has an object to write into.
            JSONObject defaultData = new JsonBuilder().put("quiz_id", listener.holder.adapter.quiz.getId())
                    .put("quiz_answers", new JSONObject()).build();
            listener.holder.adapter.response = new QuizResponse(defaultData);
        }
        JSONObject data = listener.holder.adapter.response.getQuizAnswers();
        // The selected option becomes the only answer to this question
        try {
            data.put(listener.holder.adapter.quizOptions.getId(), new JsonArrayBuilder().add(
                    listener.holder.option.getId()
            ).build());
        } catch (JSONException e) {
            // A JSONException from put is rethrown unchecked, so a failed write stops the save.
            throw new RuntimeException(e);
        }

        JSONObject updateResponse = new JsonBuilder().put("quiz_id", listener.holder.adapter.quiz.getId())
                .put("quiz_answers", data).build();

        listener.holder.adapter.quizStore.saveResponse(new QuizResponse(updateResponse));
        listener.holder.adapter.notifyDataSetChanged();
    }
}
