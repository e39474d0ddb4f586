package io.aida.plato.assessments;

import org.json.JSONArray;

/**
 * What a Connect feature shows, as listed by its user_groups published.json (a JSON array of user
 * groups): one tab per group, and a search tab over the members of all groups.
 */
public class ConnectGroup {

    private final JSONArray groups;

    public ConnectGroup(JSONArray groups) {
        this.groups = groups == null ? new JSONArray() : groups;
    }

    public UserGroupList getGroups() {
        return new UserGroupList(groups);
    }

    /**
     * The search tab, or null when the feature has no groups.
     */
    public ConnectTab getTab() {
        return groups.length() == 0 ? null : new ConnectTab(groups);
    }

    /**
     * Equal when the groups' JSON is, so a sync that brings the same groups changes nothing.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof ConnectGroup && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return groups.toString();
    }
}
