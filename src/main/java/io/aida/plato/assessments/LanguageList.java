package io.aida.plato.assessments;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The config's "languages", in order.
 */
public class LanguageList extends ArrayList<Language> {

    public LanguageList(JSONArray array) {
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject language = array.optJSONObject(i);
                if (language != null) {
                    add(new Language(language));
                }
            }
        }
    }
}
