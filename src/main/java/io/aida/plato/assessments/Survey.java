package io.aida.plato.assessments;

import io.aida.plato.components.feed.ItemList;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The surveys of a Surveys feature (F/surveys/published.json), newest first.
 */
public class Survey extends ItemList<SurveyData> {

    public Survey() {
    }

    public Survey(Collection<? extends SurveyData> surveys) {
        super(surveys);
    }

    public Survey(JSONArray array) {
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject survey = array.optJSONObject(i);
                if (survey != null) {
                    add(new SurveyData(survey));
                }
            }
        }
    }

    /**
     * The survey with this id, or null.
     */
    public SurveyData findSurvey(String id) {
        if (id == null) {
            return null;
        }
        for (SurveyData survey : this) {
            if (id.equals(survey.getId())) {
                return survey;
            }
        }
        return null;
    }

    /**
     * The survey with this id, or null (the survey list calls its items polls).
     */
    public SurveyData findPoll(String id) {
        return findSurvey(id);
    }

    /**
     * A list of the same kind holding the same items (the paged adapters start from it).
     */
    @Override
    public ItemList<SurveyData> copyEmpty() {
        Survey copy = new Survey();
        copy.addAll(this);
        return copy;
    }

    public JSONArray toJsonArray() {
        JSONArray array = new JSONArray();
        for (SurveyData survey : this) {
            array.put(survey.toJson());
        }
        return array;
    }

    @Override
    public String toString() {
        return toJsonArray().toString();
    }
}
