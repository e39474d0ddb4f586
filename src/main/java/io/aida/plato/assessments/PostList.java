package io.aida.plato.assessments;

import io.aida.plato.components.feed.ItemList;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The cards of a timeline or activity log (F/timeline_items/published.json,
 * B/users/{user}/activity_log.json), newest first. Each card is read as the kind its "type" names
 * (Post, Notification, Poll, Quiz, PrivateMessage); others are plain cards.
 */
public class PostList extends ItemList<CardItem> {

    public PostList() {
    }

    public PostList(Collection<? extends CardItem> cards) {
        super(cards);
    }

    public PostList(JSONArray array) {
        for (JSONObject card : ModelLists.objectsOf(array)) {
            add(toCard(card));
        }
    }

    private static CardItem toCard(JSONObject card) {
        String type = card.optString("type", "");
        if ("Post".equals(type)) {
            return new PostItem(card);
        } else if ("Notification".equals(type)) {
            return new NotificationItem(card);
        } else if ("Poll".equals(type)) {
            return new PollItem(card);
        } else if ("Quiz".equals(type)) {
            return new QuizItem(card);
        } else if ("PrivateMessage".equals(type)) {
            return new CommentItem(card);
        }
        return new CardItem(card);
    }

    /**
     * An empty list of the same kind: a feed's adapter starts empty and takes the server's first
     * page (addPending), with the profile card that every fetched list carries on top.
     */
    @Override
    public ItemList<CardItem> copyEmpty() {
        return new PostList();
    }

    public JSONArray toJsonArray() {
        return ModelLists.toJsonArray(this);
    }

    @Override
    public String toString() {
        return toJsonArray().toString();
    }
}
