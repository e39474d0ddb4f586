/*
 * Records a tap on an answer option in the stored survey answers. For a single-choice question the
 * tapped option becomes the only selection. For a multiple-choice question the tap toggles that
 * option, and emptying the selection removes the question's entry. The rebuilt answers are saved
 * with the survey id, an event is posted on the EventBus and the option list is redrawn. Closed
 * surveys and completed results are left untouched.
 */
package io.aida.plato.activities.polls2;

import io.aida.plato.activities.posts.PostEvent;
import io.aida.plato.assessments.SurveyResult;
import io.aida.plato.utils.Action;
import io.aida.plato.utils.JsonArrayBuilder;
import io.aida.plato.utils.JsonBuilder;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OptionSubmitCallback implements Action {
    final OptionClickListener click;

    OptionSubmitCallback(OptionClickListener optionClickListener) {
        this.click = optionClickListener;
    }

    @Override
    public void execute() {
        // A fresh read from the adapter's repository, so each tap builds on the last saved state.
        SurveyResult surveyResult = click.holder.adapter.getSavedAnswers();
        // if survey has been closed or completed, restrict submit
        if (click.holder.adapter.survey.isClosed() || surveyResult.isComplete()) {

        } else {
            JSONObject result = surveyResult.toJson();

            // a single choice answer replaces the selected option
            if (click.holder.adapter.question.isSingleChoice()) {
                try {
                    // answer_text stays empty for choice questions; tapping option B when A was
                    // chosen stores just [B].
                    JSONObject option = new JsonBuilder()
                            .put("answer_text", "")
                            .put("options", new JsonArrayBuilder()
                                    .add(click.holder.option.getId())
                                    .build())
                            .build();

                    result.put(click.holder.adapter.question.getId(), option);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            } else if (click.holder.adapter.question.isMultipleChoice()) {
                // The ids selected so far for this question; the loop copies all but the tapped
                // one.
                List<String> options = surveyResult.getAnswer(click.holder.adapter.question
                        .getId())
                        .getOptions();

                boolean isAdded = false;
                JsonArrayBuilder optionsBuilder = new JsonArrayBuilder();

                // Toggle example: stored [A, B], tapping B leaves [A]; tapping C gives [A, B, C].
                for (String option : options) {
                    if (option.equals(click.holder.option.getId())) {
                        isAdded = true;
                    } else {
                        optionsBuilder.add(option);
                    }
                }

                // we need to remove/add based on availability
                if (!isAdded) {
                    optionsBuilder.add(click.holder.option.getId());
                }

                JSONArray optionsResults = optionsBuilder.build();
                // The key is removed instead of storing an empty array, so unselecting the last
                // option leaves the question unanswered.
                if (optionsResults.length() == 0) {
                    result.remove(click.holder.adapter.question.getId());
                } else {
                    JSONObject option = new JsonBuilder()
                            .put("answer_text", "")
                            .put("options", optionsResults)
                            .build();

                    try {
                        result.put(click.holder.adapter.question.getId(), option);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            JSONObject answerResult = new JsonBuilder()
                    .put("survey_id", click.holder.adapter.survey.getSurveyId())
                    .put("survey_answers", result)
                    .build();

            // Saving comes before the event and the redraw, so rebound rows read the new
            // selection.
            SurveyResult surveyAnswers = new SurveyResult(answerResult);
            click.holder.adapter.answerCache.saveResult(surveyAnswers);
            // notify listeners that the survey has changed
            de.greenrobot.event.EventBus.getDefault().post(new PostEvent(click.holder.adapter.survey.toString(), "Survey"));
            // refresh the option list
            click.holder.adapter.notifyDataSetChanged();
        }
    }
}
