/*
 * Handles a beacon region entry on the main thread. If the same region is still pending from an
 * exit in the last ten seconds, the entry only cancels that exit. Otherwise it shows every
 * notification of the matching location and records the user as present there.
 */
package io.aida.plato;

import android.util.Log;

import io.aida.plato.assessments.DomainData;
import io.aida.plato.assessments.Location;
import io.aida.plato.assessments.NotificationItem;
import io.aida.plato.data.LocationUserStore;

import java.util.Iterator;

import org.altbeacon.beacon.Region;

class BeaconEnterRunnable implements Runnable {

    final Plato plato;
    final Region region;

    BeaconEnterRunnable(Plato plato, Region region) {
        this.plato = plato;
        this.region = region;
    }

    @Override
    public void run() {

        Log.d("Plato", String.format("Entered -> %s:%s:%s",
                region.getId1().toString(),
                region.getId2().toString(),
                region.getId3().toString()));

        // An entry soon after an exit is treated as noise: removing the region stops
        // BeaconExitDelayRunnable from recording the exit, and nothing new is shown or stored.
        if (plato.pendingRegions.contains(region)) {
            plato.pendingRegions.remove(region);
        } else {
            Level level = Plato.getCurrentLevel();
            DomainData domainData = plato.getDomainData();
            if (domainData != null) {
                // Locations are matched on the region's unique id, which Plato sets from each
                // beacon device's unique id.
                Location location = domainData.findLocation(region.getUniqueId());
                if (location != null) {
                    Iterator<NotificationItem> iterator = location.getNotifications().iterator();
                    while (iterator.hasNext()) {
                        NotificationItem notificationItem = iterator.next();
                        NotificationItem.showNotification(plato,
                                level,
                                notificationItem.getId(),
                                notificationItem.getTitle(),
                                notificationItem.getMessage(),
                                notificationItem.getType());
                    }
                    LocationUserStore store = new LocationUserStore(plato, level);
                    // Passes "1" for an entry; the exit path passes "0" for the same location.
                    store.loadLocationUsers(location, "1", new PersistEntryCallback(this));
                }
            }
        }
    }
}
