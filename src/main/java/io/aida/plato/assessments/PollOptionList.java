package io.aida.plato.assessments;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The choices of a poll, in the order the poll shows them. The vote endpoint answers with this
 * array, carrying the new counts.
 */
public class PollOptionList extends ArrayList<PollOption> {

    public PollOptionList() {
    }

    public PollOptionList(JSONArray array) {
        for (JSONObject option : ModelLists.objectsOf(array)) {
            add(new PollOption(option));
        }
    }

    /**
     * All votes cast in the poll.
     */
    public int getTotalCount() {
        int total = 0;
        for (PollOption option : this) {
            total += option.getAnswersCount();
        }
        return total;
    }

    public JSONArray toJsonArray() {
        return ModelLists.toJsonArray(this);
    }

    @Override
    public String toString() {
        return toJsonArray().toString();
    }
}
