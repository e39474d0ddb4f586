/*
 * Turns a tap on an option into an update of the current assessment answer and saves it. It reads
 * the stored answer through the options adapter and rewrites the entry for the current question.
 * It then wraps that entry with the assessment id, saves it through the answer store, posts an
 * event tagged "Assessment" carrying the assessment text, and refreshes the adapter. Nothing
 * changes once the assessment is closed or the answer is completed.
 */
package io.aida.plato.activities.assessment;

import de.greenrobot.event.EventBus;

import io.aida.plato.activities.posts.PostEvent;
import io.aida.plato.assessments.AssessmentAnswer;
import io.aida.plato.utils.Action;
import io.aida.plato.utils.JsonArrayBuilder;
import io.aida.plato.utils.JsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

class AnswerSubmitCallback implements Action {

    final QuestionClickListener listener;

    AnswerSubmitCallback(QuestionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void execute() {
        AssessmentAnswer answer = listener.holder.adapter.loadCurrentAnswer();
        if (!listener.holder.adapter.assessment.isClosed() && !answer.isCompleted()) {
            JSONObject answerJson = answer.getJson();
            // A single-choice question keeps only the tapped option, replacing any earlier choice
            // for that question.
            if (listener.holder.adapter.currentQuestion.isSingleChoice()) {
                try {
                    JSONObject optionsAnswer = new JsonBuilder()
                            .put("answer_text", "")
                            .put("options", new JsonArrayBuilder()
                                    .add(listener.holder.question.getValue()).build()).build();
                    answerJson.put(listener.holder.adapter.currentQuestion.getId(), optionsAnswer);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            } else if (listener.holder.adapter.currentQuestion.isMultipleChoice()) {
                // Multiple choice toggles the tapped option: a selected option is dropped, and an
                // unselected one is appended. For example, with [a, b] selected, a tap on a gives
                // [b] and a tap on c gives [a, b, c].
                List<String> selected = answer.getOptions(listener.holder.adapter.currentQuestion.getId()).toList();
                JsonArrayBuilder builder = new JsonArrayBuilder();
                boolean found = false;
                for (String option: selected) {
                    if (option.equals(listener.holder.question.getValue())){
                        found = true;
                    } else {
                        builder.add(option);
                    }
                }
                if (!found) {
                    builder.add(listener.holder.question.getValue());
                }
                JSONArray optionsArray = builder.build();
                // When the last selected option is removed, the question's entry is deleted rather
                // than saved with an empty options array.
                if (optionsArray.length() == 0){
                    answerJson.remove(listener.holder.adapter.currentQuestion.getId());
                } else {
                    JSONObject optionsAnswer = new JsonBuilder()
                            .put("answer_text", "")
                            .put("options", optionsArray).build();
                    try {
                        answerJson.put(listener.holder.adapter.currentQuestion.getId(), optionsAnswer);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
            // The submission nests the whole answer object, now including the edited question,
            // under the assessment's id.
            JSONObject submission = new JsonBuilder()
                    .put("assessment_id", listener.holder.adapter.assessment.getId())
                    .put("assessment_answers", answerJson).build();
            listener.holder.adapter.answerStore.save(new AssessmentAnswer(submission));
            EventBus.getDefault().post(new PostEvent(listener.holder.adapter.assessment.toString(), "Assessment"));
            listener.holder.adapter.refresh();
        }
    }
}
