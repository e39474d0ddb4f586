package io.aida.plato.assessments;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The search tab of a Connect feature: one section per user group, whose members it searches.
 */
public class ConnectTab {

    private final JSONArray groups;

    public ConnectTab(JSONArray groups) {
        this.groups = groups == null ? new JSONArray() : groups;
    }

    public List<ConnectSection> getSections() {
        List<ConnectSection> sections = new ArrayList<>();
        for (JSONObject group : ModelLists.objectsOf(groups)) {
            sections.add(new ConnectSection(group));
        }
        return sections;
    }
}
