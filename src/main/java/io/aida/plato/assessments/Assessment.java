package io.aida.plato.assessments;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * An item of an Assessments or Documents feature: title, date ("created_at"), its questions
 * ("questions", each with "options" of which the right ones are marked "correct"), how many of
 * them to ask ("question_count"), whether they are shuffled, whether it is closed and may then
 * still be reviewed, and, for a document catalogue, its "documents".
 */
public class Assessment extends Model implements IdentifiableItem, Comparable<Assessment> {

    public Assessment(JSONObject json) {
        super(json);
    }

    public String getTitle() {
        return CardItem.optString(json, "title");
    }

    public Date getDate() {
        return CardItem.parseDate(json, "created_at");
    }

    public boolean isClosed() {
        return json.optBoolean("closed", false);
    }

    public boolean isReviewable() {
        return json.optBoolean("reviewable", false);
    }

    public boolean isShuffled() {
        return json.optBoolean("shuffled", false);
    }

    public QuestionList getQuestions() {
        return new QuestionList(json.optJSONArray("questions"));
    }

    /**
     * How many questions are asked: "question_count", or all of them when it is not set.
     */
    public int getQuestionCount() {
        int questions = questionsJson().length();
        int count = json.optInt("question_count", 0);
        return count > 0 && count <= questions ? count : questions;
    }

    /**
     * The number of questions whose chosen options are exactly the correct ones.
     */
    public int getScore(AssessmentAnswer answer) {
        if (answer == null) {
            return 0;
        }
        int score = 0;
        JSONArray questions = questionsJson();
        for (int i = 0; i < questions.length(); i++) {
            JSONObject question = questions.optJSONObject(i);
            if (question == null) {
                continue;
            }
            Set<String> correct = new HashSet<>();
            JSONArray options = question.optJSONArray("options");
            if (options != null) {
                for (int j = 0; j < options.length(); j++) {
                    JSONObject option = options.optJSONObject(j);
                    if (option != null && option.optBoolean("correct", false)) {
                        correct.add(option.optString("value"));
                    }
                }
            }
            Set<String> chosen = new HashSet<>(answer.getOptions(CardItem.optString(question, "id")));
            if (!correct.isEmpty() && correct.equals(chosen)) {
                score++;
            }
        }
        return score;
    }

    /**
     * The documents of a catalogue.
     */
    public CatalogueGroup getDocs() {
        return new CatalogueGroup(json.optJSONArray("documents"));
    }

    private JSONArray questionsJson() {
        JSONArray questions = json.optJSONArray("questions");
        return questions == null ? new JSONArray() : questions;
    }

    @Override
    public int compareTo(Assessment other) {
        return CardItem.compareIdsDescending(getId(), other == null ? null : other.getId());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Assessment)) {
            return false;
        }
        String id = getId();
        return id != null && id.equals(((Assessment) o).getId());
    }

    @Override
    public int hashCode() {
        String id = getId();
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }
}
