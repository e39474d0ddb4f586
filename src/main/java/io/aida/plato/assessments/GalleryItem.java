package io.aida.plato.assessments;

import org.json.JSONObject;

/**
 * One photo of an album: its image ("url") and an optional caption.
 */
public class GalleryItem extends Model {

    public GalleryItem(JSONObject json) {
        super(json);
    }

    public String getUrl() {
        return CardItem.optString(json, "url");
    }

    public String getCaption() {
        return CardItem.optString(json, "caption");
    }

    /**
     * Photos are the same photo when their ids match, or, without ids, their image URLs.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GalleryItem)) {
            return false;
        }
        GalleryItem other = (GalleryItem) o;
        if (getId() != null || other.getId() != null) {
            return getId() != null && getId().equals(other.getId());
        }
        return getUrl() != null && getUrl().equals(other.getUrl());
    }

    @Override
    public int hashCode() {
        String key = getId() != null ? getId() : getUrl();
        return key == null ? 0 : key.hashCode();
    }
}
