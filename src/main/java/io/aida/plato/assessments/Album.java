package io.aida.plato.assessments;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A photo album of the gallery: title, cover and its photos ("gallery_items").
 */
public class Album extends Model {

    public Album(JSONObject json) {
        super(json);
    }

    public String getTitle() {
        return CardItem.optString(json, "title");
    }

    public Cover getCover() {
        return new Cover(json.optJSONObject("cover"));
    }

    public List<GalleryItem> getGalleryItems() {
        List<GalleryItem> items = new ArrayList<>();
        JSONArray array = json.optJSONArray("gallery_items");
        for (JSONObject item : ModelLists.objectsOf(array)) {
            items.add(new GalleryItem(item));
        }
        return items;
    }

    /**
     * The position of the photo in this album, or -1 when it isn't in it.
     */
    public int indexOf(GalleryItem galleryItem) {
        return getGalleryItems().indexOf(galleryItem);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Album && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
