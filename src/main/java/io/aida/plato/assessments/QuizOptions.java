package io.aida.plato.assessments;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One question of a quiz with its choices: {"id", "text", "image_url", "options": [quiz
 * options]}. One choice is picked per question.
 */
public class QuizOptions extends Model {

    public QuizOptions(JSONObject json) {
        super(json);
    }

    public String getText() {
        return CardItem.optString(json, "text");
    }

    public String getImageUrl() {
        return CardItem.optString(json, "image_url");
    }

    public List<QuizOption> getOptions() {
        List<QuizOption> options = new ArrayList<>();
        JSONArray array = json.optJSONArray("options");
        for (JSONObject option : ModelLists.objectsOf(array)) {
            options.add(new QuizOption(option));
        }
        return options;
    }

    /**
     * The best score the question gives: the points of its best choice.
     */
    public int getMaxPoints() {
        int max = 0;
        for (QuizOption option : getOptions()) {
            max = Math.max(max, option.getPoints());
        }
        return max;
    }

    /**
     * What the chosen option ids score on this question.
     */
    public int getPoints(JSONArray chosen) {
        int points = 0;
        if (chosen != null) {
            for (QuizOption option : getOptions()) {
                for (int i = 0; i < chosen.length(); i++) {
                    if (option.getId() != null && option.getId().equals(chosen.optString(i))) {
                        points += option.getPoints();
                    }
                }
            }
        }
        return points;
    }
}
