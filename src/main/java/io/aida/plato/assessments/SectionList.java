package io.aida.plato.assessments;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The sections of an Info or FAQ tab, in the order they are shown.
 */
public class SectionList extends ArrayList<SectionItem> {

    public SectionList() {
    }

    public SectionList(JSONArray array) {
        for (JSONObject section : ModelLists.objectsOf(array)) {
            add(new SectionItem(section));
        }
    }
}
