package io.aida.plato.activities.event_calendars;

import io.aida.plato.assessments.CategorySet;
import io.aida.plato.assessments.LocationFilter;

/**
 * The filter panel's choice: the chosen categories and the chosen locations, in that order.
 */
public class EventConfig {
    public final LocationFilter locations;
    public final CategorySet categories;


    public EventConfig(CategorySet categories, LocationFilter locations) {
        this.locations = locations;
        this.categories = categories;
    }

}
