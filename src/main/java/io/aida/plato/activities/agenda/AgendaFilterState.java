/*
 * Holds one track filter and one location filter, both final and public and set only by the
 * constructor.
 */
package io.aida.plato.activities.agenda;

import io.aida.plato.assessments.LocationFilter;
import io.aida.plato.assessments.TrackFilter;

public class AgendaFilterState {
    public final TrackFilter trackFilter;
    public final LocationFilter locationFilter;

    public AgendaFilterState(TrackFilter tracks, LocationFilter locationFilter) {
        this.trackFilter = tracks;
        this.locationFilter = locationFilter;
    }
}
