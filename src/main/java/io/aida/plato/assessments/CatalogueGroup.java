package io.aida.plato.assessments;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The documents of a catalogue, in the server's order.
 */
public class CatalogueGroup extends ArrayList<DocumentSource> {

    public CatalogueGroup() {
    }

    public CatalogueGroup(JSONArray array) {
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject document = array.optJSONObject(i);
                if (document != null) {
                    add(new DocumentSource(document));
                }
            }
        }
    }

    /**
     * The document with this id, or null.
     */
    public DocumentSource findDocument(String id) {
        if (id == null) {
            return null;
        }
        for (DocumentSource document : this) {
            if (id.equals(document.getId())) {
                return document;
            }
        }
        return null;
    }
}
