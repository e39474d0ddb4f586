/* Stand-in for Google Play services Maps (com.google.android.gms:play-services-maps, served only
 * from Google's repository, not Maven Central; the real map needs Play services on a device). No
 * tiles are drawn and nothing is fetched: the map keeps its camera and markers in memory, where they
 * can be read back, and SupportMapFragment shows them as text. */
package com.google.android.gms.maps.model;

/** A marker placed on a map by GoogleMap.addMarker. */
public final class Marker {

    /** Told when a marker is removed; GoogleMap uses it to drop the marker from its list. */
    public interface RemovalListener {
        void onRemoved(Marker marker);
    }

    private final String id;
    private final LatLng position;
    private final String title;
    private final RemovalListener removalListener;

    public Marker(String id, MarkerOptions options, RemovalListener removalListener) {
        this.id = id;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.removalListener = removalListener;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    /** Takes the marker off its map. */
    public void remove() {
        if (removalListener != null) {
            removalListener.onRemoved(this);
        }
    }

    @Override
    public String toString() {
        return (title != null ? title + " " : "") + position;
    }
}
