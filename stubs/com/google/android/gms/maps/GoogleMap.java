/* Stand-in for Google Play services Maps (com.google.android.gms:play-services-maps, served only
 * from Google's repository, not Maven Central; the real map needs Play services on a device). No
 * tiles are drawn and nothing is fetched: the map keeps its camera and markers in memory, where they
 * can be read back, and SupportMapFragment shows them as text. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The map: its camera, its UI settings and its markers. Each change is reported to the listener that
 * the owning SupportMapFragment set, which redraws its text view.
 */
public final class GoogleMap {

    /** The lowest zoom level, where the camera starts. */
    static final float MIN_ZOOM = 2.0F;

    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings;
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0.0D, 0.0D), MIN_ZOOM);
    private Runnable changeListener;
    private int nextMarkerId;

    GoogleMap() {
        uiSettings = new UiSettings(new Runnable() {
            @Override
            public void run() {
                changed();
            }
        });
    }

    void setChangeListener(Runnable listener) {
        this.changeListener = listener;
    }

    private void changed() {
        if (changeListener != null) {
            changeListener.run();
        }
    }

    /** Moves the camera at once. */
    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.applyTo(cameraPosition);
        changed();
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Places a marker as {@code options} describe and returns it. */
    public Marker addMarker(MarkerOptions options) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("no position in marker options");
        }
        Marker marker = new Marker("m" + nextMarkerId++, options, new Marker.RemovalListener() {
            @Override
            public void onRemoved(Marker removed) {
                if (markers.remove(removed)) {
                    changed();
                }
            }
        });
        markers.add(marker);
        changed();
        return marker;
    }

    /** The markers on the map, oldest first. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    /** Removes every marker. */
    public void clear() {
        markers.clear();
        changed();
    }

    /** The map as text: the camera, then one line per marker. */
    String describe() {
        StringBuilder text = new StringBuilder();
        text.append("Map at ").append(cameraPosition.target.latitude).append(", ")
                .append(cameraPosition.target.longitude).append(", zoom ").append(cameraPosition.zoom);
        for (Marker marker : markers) {
            text.append('\n').append("Marker ");
            if (marker.getTitle() != null) {
                text.append(marker.getTitle()).append(' ');
            }
            text.append("at ").append(marker.getPosition().latitude).append(", ")
                    .append(marker.getPosition().longitude);
        }
        return text.toString();
    }
}
