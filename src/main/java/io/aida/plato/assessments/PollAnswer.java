package io.aida.plato.assessments;

import org.json.JSONObject;

/**
 * The user's vote in a poll: {"poll_identity": poll id, "poll_option_id": option id}. Kept per
 * poll and uploaded to F/polls/{poll}/poll_answers.json; the logged-in user's earlier votes come
 * back with the user JSON ("poll_answers").
 */
public class PollAnswer extends SurveyResultBase {

    public PollAnswer(JSONObject json) {
        super(json);
    }

    /**
     * The poll voted in.
     */
    @Override
    public String getId() {
        return optString("poll_identity");
    }

    public String getOptionId() {
        return optString("poll_option_id");
    }
}
