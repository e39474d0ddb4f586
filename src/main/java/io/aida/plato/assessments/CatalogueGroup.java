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
        for (JSONObject document : ModelLists.objectsOf(array)) {
            add(new DocumentSource(document));
        }
    }

    /**
     * The document with this id, or null.
     */
    public DocumentSource findDocument(String id) {
        return ModelLists.findById(this, id);
    }
}
