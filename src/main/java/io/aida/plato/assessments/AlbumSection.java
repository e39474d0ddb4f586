package io.aida.plato.assessments;

import org.json.JSONObject;

/**
 * One gallery of the Gallery feature: its title and albums.
 */
public class AlbumSection extends Model {

    public AlbumSection(JSONObject json) {
        super(json);
    }

    public AlbumItems getAlbums() {
        return new AlbumItems(json.optJSONArray("albums"));
    }

    /**
     * Sections are equal when their JSON is, so a reload that brings the same content is seen as
     * no change.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof AlbumSection && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
