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
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject section = array.optJSONObject(i);
                if (section != null) {
                    add(new SectionItem(section));
                }
            }
        }
    }
}
