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
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject group = array.optJSONObject(i);
                if (group != null) {
                    groups.add(new UserGroup(group));
                }
            }
        }
    }

    public List<UserGroup> getGroups() {
        return groups;
    }
}
