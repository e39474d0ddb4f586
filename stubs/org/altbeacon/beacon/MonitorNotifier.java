/* Stand-in for the AltBeacon Android Beacon Library (org.altbeacon:android-beacon-library): beacons
 * are a device (Bluetooth LE radio), which a JVM host lacks. There is no scanning: regions are kept
 * in memory and a caller (a test) simulates entering and leaving them through RegionBootstrap. */
package org.altbeacon.beacon;

/** Told when the device enters or leaves a monitored region. */
public interface MonitorNotifier {

    int INSIDE = 1;
    int OUTSIDE = 0;

    void didEnterRegion(Region region);

    void didExitRegion(Region region);

    /** Told the new state, {@link #INSIDE} or {@link #OUTSIDE}, after each enter or exit. */
    void didDetermineStateForRegion(int state, Region region);
}
