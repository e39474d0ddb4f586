package io.aida.plato.assessments;

import io.aida.plato.components.feed.ItemList;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The polls of a Polls feature (F/polls/published.json, or the admin's drafts/sent lists), newest
 * first.
 */
public class PollList extends ItemList<PollItem> {

    public PollList() {
    }

    public PollList(Collection<? extends PollItem> polls) {
        super(polls);
    }

    public PollList(JSONArray array) {
        for (JSONObject poll : ModelLists.objectsOf(array)) {
            add(new PollItem(poll));
        }
    }

    /**
     * The poll with this id, or null.
     */
    public PollItem findPoll(String id) {
        return ModelLists.findById(this, id);
    }

    /**
     * A list of the same kind holding the same items (the paged adapters start from it).
     */
    @Override
    public ItemList<PollItem> copyEmpty() {
        PollList copy = new PollList();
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
