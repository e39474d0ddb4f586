/* Stand-in for Google Play services Maps (com.google.android.gms:play-services-maps, served only
 * from Google's repository, not Maven Central; the real map needs Play services on a device). No
 * tiles are drawn and nothing is fetched: the map keeps its camera and markers in memory, where they
 * can be read back, and SupportMapFragment shows them as text. */
package com.google.android.gms.maps;

/** Told, on the main thread, when the map of a SupportMapFragment can be used. */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
