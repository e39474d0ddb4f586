package io.aida.plato.assessments;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The config's custom profile fields, in the order the profile editor shows them.
 */
public class UserFieldList extends ArrayList<UserField> {

    public UserFieldList(JSONArray array) {
        for (JSONObject field : ModelLists.objectsOf(array)) {
            add(new UserField(field));
        }
    }
}
