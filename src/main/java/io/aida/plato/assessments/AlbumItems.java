package io.aida.plato.assessments;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The albums of one gallery section, in the server's order.
 */
public class AlbumItems extends ArrayList<Album> {

    public AlbumItems() {
    }

    public AlbumItems(JSONArray array) {
        for (JSONObject album : ModelLists.objectsOf(array)) {
            add(new Album(album));
        }
    }
}
