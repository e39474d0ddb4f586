package io.aida.plato.assessments;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The tasks of a Great Hunt, in hunt order.
 */
public class HuntTaskList extends ArrayList<HuntTask> {

    public HuntTaskList() {
    }

    public HuntTaskList(JSONArray array) {
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject task = array.optJSONObject(i);
                if (task != null) {
                    add(new HuntTask(task));
                }
            }
        }
    }
}
