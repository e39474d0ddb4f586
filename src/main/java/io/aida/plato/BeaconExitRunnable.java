/*
 * Starts the exit grace period: the region is marked pending, and a follow-up check is scheduled
 * on the main thread.
 */
package io.aida.plato;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.altbeacon.beacon.Region;

class BeaconExitRunnable implements Runnable {

    final Plato plato;
    final Region region;

    BeaconExitRunnable(Plato plato, Region region) {
        this.plato = plato;
        this.region = region;
    }

    @Override
    public void run() {

        Log.d("Plato", String.format("Exited -> %s:%s:%s",
                region.getId1().toString(),
                region.getId2().toString(),
                region.getId3().toString()));

        plato.pendingRegions.add(region);
        Handler handler = new Handler(Looper.getMainLooper());
        // The delay is 10000 ms. Every runnable that touches the shared pendingRegions list runs
        // on the main looper.
        handler.postDelayed(new BeaconExitDelayRunnable(this), 10000);
    }
}
