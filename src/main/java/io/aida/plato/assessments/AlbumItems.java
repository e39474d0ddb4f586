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
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject album = array.optJSONObject(i);
                if (album != null) {
                    add(new Album(album));
                }
            }
        }
    }
}
