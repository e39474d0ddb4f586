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
        for (JSONObject survey : ModelLists.objectsOf(array)) {
            add(new SurveyData(survey));
        }
    }

    /**
     * The survey with this id, or null.
     */
    public SurveyData findSurvey(String id) {
        return ModelLists.findById(this, id);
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
        return ModelLists.toJsonArray(this);
    }

    @Override
    public String toString() {
        return toJsonArray().toString();
    }
}
