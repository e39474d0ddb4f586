package io.aida.plato;

import android.util.Log;

import org.altbeacon.beacon.Beacon;

import java.util.Collection;

/**
 * Runs on the main thread, posted from Plato.didRangeBeaconsInRegion: logs each beacon in range
 * with its identifiers and signal strength.
 */
class BeaconsRangedRunnable implements Runnable {

    final Plato plato;
    final Collection<Beacon> beacons;

    BeaconsRangedRunnable(Plato plato, Collection<Beacon> beacons) {
        this.plato = plato;
        this.beacons = beacons;
    }

    @Override
    public void run() {
        for (Beacon beacon : beacons) {
            Log.d("Plato", String.format("Ranged -> %s:%s:%s rssi %d",
                    beacon.getId1().toString(),
                    beacon.getId2().toString(),
                    beacon.getId3().toString(),
                    beacon.getRssi()));
        }
    }
}
