package io.aida.plato.assessments;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A list of people: the speakers of a Speakers feature or of a session, a leaderboard, the users
 * of a Connect group or of a sponsor. Written as, and read from, a JSON array of users. Searching
 * keeps the people whose name (or, for searchable users, whose searchable fields) match.
 */
public class Speaker extends ArrayList<User> {

    public Speaker() {
    }

    public Speaker(Collection<? extends User> users) {
        super(users);
    }

    public Speaker(JSONArray array) {
        for (JSONObject user : ModelLists.objectsOf(array)) {
            add(new User(user));
        }
    }

    /**
     * A new list with the same people.
     */
    public Speaker copy() {
        return new Speaker(this);
    }

    /**
     * Everyone in the list, as a new list.
     */
    public Speaker getAll() {
        return copy();
    }

    /**
     * The people of the list, as a new list.
     */
    public Speaker getUsers() {
        return copy();
    }

    /**
     * Adds the given people who are not in the list yet (the same id), keeping their order.
     */
    public void addUsers(List<User> users) {
        if (users == null) {
            return;
        }
        for (User user : users) {
            if (!containsUser(user)) {
                add(user);
            }
        }
    }

    private boolean containsUser(User user) {
        String id = user.getId();
        if (id == null) {
            return contains(user);
        }
        for (User each : this) {
            if (id.equals(each.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The people matching the search text, as a new list; blank text keeps everyone.
     */
    public Speaker filter(String query) {
        if (query == null || query.trim().isEmpty()) {
            return copy();
        }
        String text = query.trim().toLowerCase(Locale.getDefault());
        Speaker result = new Speaker();
        for (User user : this) {
            if (user instanceof Searchable) {
                if (((Searchable) user).matches(query)) {
                    result.add(user);
                }
            } else {
                String name = user.getName();
                if (name != null && name.toLowerCase(Locale.getDefault()).contains(text)) {
                    result.add(user);
                }
            }
        }
        return result;
    }

    public JSONArray toJsonArray() {
        return ModelLists.toJsonArray(this);
    }

    @Override
    public String toString() {
        return toJsonArray().toString();
    }
}
