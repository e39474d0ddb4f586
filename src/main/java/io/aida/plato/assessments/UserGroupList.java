package io.aida.plato.assessments;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The user groups of a Connect feature, in tab order, read from a JSON array.
 */
public class UserGroupList {

    private final List<UserGroup> groups = new ArrayList<>();

    public UserGroupList(JSONArray array) {
        for (JSONObject group : ModelLists.objectsOf(array)) {
            groups.add(new UserGroup(group));
        }
    }

    public List<UserGroup> getGroups() {
        return groups;
    }
}
