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
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject comment = array.optJSONObject(i);
                if (comment != null) {
                    add(new AdaptiveCard(comment));
                }
            }
        }
    }
}
