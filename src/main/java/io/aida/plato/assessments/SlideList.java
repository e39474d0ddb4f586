package io.aida.plato.assessments;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The slides of a presentation, in the order they are shown.
 */
public class SlideList extends ArrayList<Slide> {

    public SlideList() {
    }

    public SlideList(JSONArray array) {
        for (JSONObject slide : ModelLists.objectsOf(array)) {
            add(new Slide(slide));
        }
    }
}
