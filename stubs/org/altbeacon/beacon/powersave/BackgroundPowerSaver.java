/* Stand-in for the AltBeacon Android Beacon Library (org.altbeacon:android-beacon-library): beacons
 * are a device (Bluetooth LE radio), which a JVM host lacks. There is no scanning: regions are kept
 * in memory and a caller (a test) simulates entering and leaving them through RegionBootstrap. */
package org.altbeacon.beacon.powersave;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import org.altbeacon.beacon.BeaconManager;

/**
 * Puts the BeaconManager into background mode while none of the application's activities is
 * resumed, and back into foreground mode when one is, by following the activity lifecycle.
 */
public class BackgroundPowerSaver implements Application.ActivityLifecycleCallbacks {

    private final BeaconManager beaconManager;
    private int activeActivityCount;

    public BackgroundPowerSaver(Context context) {
        beaconManager = BeaconManager.getInstanceForApplication(context);
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        activeActivityCount++;
        if (activeActivityCount >= 1) {
            beaconManager.setBackgroundMode(false);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        activeActivityCount--;
        if (activeActivityCount < 1) {
            beaconManager.setBackgroundMode(true);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
