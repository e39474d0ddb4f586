/*
 * Reads one survey or assessment question from its JSON object, each getter reading its field
 * afresh on every call. The answer kind comes from "question_type", which the three type checks
 * match exactly, so an unknown or missing type makes all three false. getOptions wraps each entry
 * of "options" in a new Option.
 */
package io.aida.plato.assessments;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One question of a survey or an assessment: {"id", "text", "image_url", "question_type":
 * "text" (a typed answer) | "single_choice" | "multiple_choice", "options": [options]}.
 */
public class SurveyQuestion extends Model {

    public SurveyQuestion(JSONObject json) {
        super(json);
    }

    public String getText() {
        return CardItem.optString(json, "text");
    }

    public String getImageUrl() {
        return CardItem.optString(json, "image_url");
    }

    private String getQuestionType() {
        String type = CardItem.optString(json, "question_type");
        // A missing type becomes "", which none of the checks match.
        return type == null ? "" : type;
    }

    public boolean isTextAnswer() {
        return "text".equals(getQuestionType());
    }

    public boolean isSingleChoice() {
        return "single_choice".equals(getQuestionType());
    }

    public boolean isMultipleChoice() {
        return "multiple_choice".equals(getQuestionType());
    }

    public List<Option> getOptions() {
        // A new list on every call, so changes to it leave the question's JSON as it was.
        List<Option> options = new ArrayList<>();
        JSONArray array = json.optJSONArray("options");
        for (JSONObject option : ModelLists.objectsOf(array)) {
            options.add(new Option(option));
        }
        return options;
    }
}
