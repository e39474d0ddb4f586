package io.aida.plato.assessments;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A poll of a Polls feature (also a "Poll" card of the timeline): {"id", "question",
 * "image_url", "thumbnail_url", "closed", "created_at", "feature_id", "options": [poll
 * options]}. Once closed it shows each option's share of the votes and the top choice.
 */
public class PollItem extends CardItem {

    public PollItem(JSONObject json) {
        super(json);
    }

    @Override
    public String getType() {
        return "Poll";
    }

    public String getQuestion() {
        return optString("question");
    }

    /**
     * On a card, the question is the card text.
     */
    @Override
    public String getTitle() {
        String title = optString("title");
        return title != null ? title : getQuestion();
    }

    public boolean isClosed() {
        return json.optBoolean("closed", false);
    }

    /**
     * The Polls feature the poll belongs to.
     */
    public String getFeatureId() {
        return optString("feature_id");
    }

    /**
     * The id the poll is opened by in its feature.
     */
    public String getItemId() {
        return getId();
    }

    public PollOptionList getOptions() {
        return new PollOptionList(json.optJSONArray("options"));
    }

    /**
     * Replaces the options, e.g. with the new counts the vote endpoint returns.
     */
    public void setOptions(PollOptionList options) {
        try {
            json.put("options", options.toJsonArray());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The option's share of all votes in percent (0 when nobody voted or the option is
     * unknown), e.g. 1 of 3 votes gives 33.3...
     */
    public Double getPercentage(String optionId) {
        PollOptionList options = getOptions();
        int total = options.getTotalCount();
        if (total == 0 || optionId == null) {
            return 0d;
        }
        for (PollOption option : options) {
            if (optionId.equals(option.getId())) {
                return option.getAnswersCount() * 100d / total;
            }
        }
        return 0d;
    }

    /**
     * True when no other option has more votes than this one and it has at least one vote.
     */
    public boolean isTopChoice(PollOption option) {
        int votes = -1;
        for (PollOption each : getOptions()) {
            if (each.getId() != null && each.getId().equals(option.getId())) {
                votes = each.getAnswersCount();
            }
        }
        if (votes <= 0) {
            return false;
        }
        for (PollOption each : getOptions()) {
            if (each.getAnswersCount() > votes) {
                return false;
            }
        }
        return true;
    }
}
