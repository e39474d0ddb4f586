package io.aida.plato.assessments;

import org.json.JSONObject;

/**
 * A track of the agenda: {"id", "name", "color"}. Sessions belong to tracks, and the agenda can be
 * filtered by them. Tracks are equal when their ids are.
 */
public class Track extends Model implements Identifiable {

    public Track(JSONObject json) {
        super(json);
    }

    @Override
    public String getName() {
        return CardItem.optString(json, "name");
    }

    /**
     * The track's colour, e.g. "#ff8800", or null.
     */
    public String getColor() {
        return CardItem.optString(json, "color");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Track)) {
            return false;
        }
        String id = getId();
        return id != null && id.equals(((Track) o).getId());
    }

    @Override
    public int hashCode() {
        String id = getId();
        return id == null ? 0 : id.hashCode();
    }
}
