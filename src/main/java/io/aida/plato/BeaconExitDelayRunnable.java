/*
 * Runs ten seconds after a region exit. It completes the exit only if no entry removed the region
 * from the pending list in the meantime, then records the user as having left the matching
 * location.
 */
package io.aida.plato;

import io.aida.plato.assessments.DomainData;
import io.aida.plato.assessments.Location;
import io.aida.plato.data.LocationUserStore;
import io.aida.plato.utils.ToastUtils;

class BeaconExitDelayRunnable implements Runnable {

    final BeaconExitRunnable parent;

    BeaconExitDelayRunnable(BeaconExitRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.plato.pendingRegions.contains(parent.region)) {
            // Removing the region here stops a later entry from treating itself as a cancelled
            // exit.
            parent.plato.pendingRegions.remove(parent.region);
            ToastUtils.show(parent.plato, "Exited Region");
            Level level = Plato.getCurrentLevel();
            DomainData domainData = parent.plato.getDomainData();
            if (domainData != null) {
                Location location = domainData.findLocation(parent.region.getUniqueId());
                if (location != null) {
                    LocationUserStore store = new LocationUserStore(parent.plato, level);
                    store.loadLocationUsers(location, "0", new ExitPersistCallback(this));
                }
            }
        }
    }
}
