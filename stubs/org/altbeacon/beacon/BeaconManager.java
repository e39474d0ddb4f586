/* Stand-in for the AltBeacon Android Beacon Library (org.altbeacon:android-beacon-library): beacons
 * are a device (Bluetooth LE radio), which a JVM host lacks. There is no scanning: regions are kept
 * in memory and a caller (a test) simulates entering and leaving them through RegionBootstrap. */
package org.altbeacon.beacon;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The process-wide beacon service: the layouts it would parse, the regions being monitored, and
 * whether the app is in the background (BackgroundPowerSaver sets that).
 */
public class BeaconManager {

    private static volatile BeaconManager client;

    private final Context context;
    private final List<BeaconParser> beaconParsers = new CopyOnWriteArrayList<>();
    private final Set<Region> monitoredRegions = new LinkedHashSet<>();
    private boolean backgroundMode;

    protected BeaconManager(Context context) {
        this.context = context;
    }

    /** The manager of the application that {@code context} belongs to. */
    public static BeaconManager getInstanceForApplication(Context context) {
        if (client == null) {
            synchronized (BeaconManager.class) {
                if (client == null) {
                    client = new BeaconManager(context.getApplicationContext() != null
                            ? context.getApplicationContext() : context);
                }
            }
        }
        return client;
    }

    /** The layouts of the beacon formats to look for; callers add to this list. */
    public List<BeaconParser> getBeaconParsers() {
        return beaconParsers;
    }

    /** Starts monitoring {@code region}. */
    public synchronized void startMonitoringBeaconsInRegion(Region region) {
        monitoredRegions.add(region);
    }

    /** Stops monitoring {@code region}. */
    public synchronized void stopMonitoringBeaconsInRegion(Region region) {
        monitoredRegions.remove(region);
    }

    /** The regions being monitored. */
    public synchronized Collection<Region> getMonitoredRegions() {
        return Collections.unmodifiableList(new ArrayList<>(monitoredRegions));
    }

    /** Switches between foreground and background scanning. */
    public synchronized void setBackgroundMode(boolean backgroundMode) {
        this.backgroundMode = backgroundMode;
    }

    public synchronized boolean getBackgroundMode() {
        return backgroundMode;
    }

    public Context getApplicationContext() {
        return context;
    }
}
