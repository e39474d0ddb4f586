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
        for (JSONObject task : ModelLists.objectsOf(array)) {
            add(new HuntTask(task));
        }
    }
}
