/* Stand-in for the AltBeacon Android Beacon Library (org.altbeacon:android-beacon-library): beacons
 * are a device (Bluetooth LE radio), which a JVM host lacks. There is no scanning: regions are kept
 * in memory and a caller (a test) simulates entering and leaving them through RegionBootstrap. */
package org.altbeacon.beacon.startup;

import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.Region;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Monitors regions for an application from its creation until {@link #disable()}. With no radio,
 * region changes come from {@link #simulateEnterRegion(Region)} and
 * {@link #simulateExitRegion(Region)}: each enabled bootstrap that monitors the region (regions are
 * equal by unique id) and whose inside/outside state changes calls its notifier's didEnterRegion or
 * didExitRegion, then didDetermineStateForRegion, in the calling thread.
 */
public class RegionBootstrap {

    private static final List<RegionBootstrap> ENABLED = new CopyOnWriteArrayList<>();

    private final BootstrapNotifier application;
    private final List<Region> regions;
    private final Set<Region> inside = new HashSet<>();
    private final BeaconManager beaconManager;
    private volatile boolean disabled;

    public RegionBootstrap(BootstrapNotifier application, List<Region> regions) {
        if (application.getApplicationContext() == null) {
            throw new NullPointerException("The BootstrapNotifier instance is returning null from its getApplicationContext() method.  Have you implemented this method?");
        }
        this.application = application;
        this.regions = Collections.unmodifiableList(new ArrayList<>(regions));
        this.beaconManager = BeaconManager.getInstanceForApplication(application.getApplicationContext());
        for (Region region : this.regions) {
            beaconManager.startMonitoringBeaconsInRegion(region);
        }
        ENABLED.add(this);
    }

    /** Stops monitoring this bootstrap's regions; its notifier hears of no more changes. */
    public void disable() {
        if (disabled) {
            return;
        }
        disabled = true;
        ENABLED.remove(this);
        for (Region region : regions) {
            beaconManager.stopMonitoringBeaconsInRegion(region);
        }
    }

    /** The regions this bootstrap monitors. */
    public List<Region> getRegions() {
        return regions;
    }

    public boolean isDisabled() {
        return disabled;
    }

    /** Simulates the device entering {@code region}. Returns how many notifiers were told. */
    public static int simulateEnterRegion(Region region) {
        return simulate(region, true);
    }

    /** Simulates the device leaving {@code region}. Returns how many notifiers were told. */
    public static int simulateExitRegion(Region region) {
        return simulate(region, false);
    }

    private static int simulate(Region region, boolean entered) {
        int told = 0;
        for (RegionBootstrap bootstrap : ENABLED) {
            if (bootstrap.transition(region, entered)) {
                told++;
            }
        }
        return told;
    }

    private boolean transition(Region region, boolean entered) {
        int index = regions.indexOf(region);
        if (disabled || index < 0) {
            return false;
        }
        Region monitored = regions.get(index);
        synchronized (inside) {
            boolean changed = entered ? inside.add(monitored) : inside.remove(monitored);
            if (!changed) {
                return false;
            }
        }
        if (entered) {
            application.didEnterRegion(monitored);
        } else {
            application.didExitRegion(monitored);
        }
        application.didDetermineStateForRegion(entered ? MonitorNotifier.INSIDE : MonitorNotifier.OUTSIDE,
                monitored);
        return true;
    }
}
