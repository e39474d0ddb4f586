package io.aida.plato.activities.event_calendars;

import io.aida.plato.assessments.CategorySet;
import io.aida.plato.assessments.LocationFilter;

/**
 * Holds a category set and a location filter; the constructor takes event first, theme second.
 */
public class EventConfig {
    public final LocationFilter theme;
    public final CategorySet event;


    public EventConfig(CategorySet event, LocationFilter theme) {
        this.theme = theme;
        this.event = event;
    }

}
