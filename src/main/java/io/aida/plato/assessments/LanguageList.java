/*
 * One Language per object entry, in array order; other entries are skipped, and a null array
 * leaves the list empty.
 */
package io.aida.plato.assessments;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The config's "languages", in order.
 */
public class LanguageList extends ArrayList<Language> {

    public LanguageList(JSONArray array) {
        for (JSONObject language : ModelLists.objectsOf(array)) {
            add(new Language(language));
        }
    }
}
