package io.aida.plato.assessments;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The comments of an item, as cards, read from a JSON array in the server's order.
 */
public class AdaptiveCardList extends ArrayList<AdaptiveCard> {

    public AdaptiveCardList() {
    }

    public AdaptiveCardList(JSONArray array) {
        for (JSONObject comment : ModelLists.objectsOf(array)) {
            add(new AdaptiveCard(comment));
        }
    }
}
