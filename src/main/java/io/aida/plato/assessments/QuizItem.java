package io.aida.plato.assessments;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A quiz of a Quiz feature (also a "Quiz" card of the timeline): {"id", "title", "description",
 * "cover": cover, "image_url", "closed", "created_at", "feature_id", "source_name", "questions":
 * [questions with their choices and points]}. The score of a response is the sum of the points of
 * the chosen options.
 */
public class QuizItem extends CardItem {

    public QuizItem(JSONObject json) {
        super(json);
    }

    @Override
    public String getType() {
        return "Quiz";
    }

    public String getDescription() {
        return optString("description");
    }

    /**
     * The cover image(s) of the quiz; an empty cover when it has none.
     */
    public Cover getCover() {
        JSONObject cover = json.optJSONObject("cover");
        return new Cover(cover == null ? new JSONObject() : cover);
    }

    public boolean isClosed() {
        return json.optBoolean("closed", false);
    }

    /**
     * The Quiz feature the quiz belongs to.
     */
    public String getFeatureId() {
        return optString("feature_id");
    }

    /**
     * The id the quiz is opened by in its feature.
     */
    public String getItemId() {
        return getId();
    }

    public List<QuizOptions> getQuestions() {
        List<QuizOptions> questions = new ArrayList<>();
        JSONArray array = json.optJSONArray("questions");
        for (JSONObject question : ModelLists.objectsOf(array)) {
            questions.add(new QuizOptions(question));
        }
        return questions;
    }

    /**
     * The best possible score: the best choice of every question.
     */
    public int getMaxScore() {
        int max = 0;
        for (QuizOptions question : getQuestions()) {
            max += question.getMaxPoints();
        }
        return max;
    }

    /**
     * What the response scores: the points of every chosen option. No response scores 0.
     */
    public int getScore(QuizResponse response) {
        if (response == null) {
            return 0;
        }
        int score = 0;
        for (QuizOptions question : getQuestions()) {
            score += question.getPoints(response.getAnswers(question.getId()));
        }
        return score;
    }
}
