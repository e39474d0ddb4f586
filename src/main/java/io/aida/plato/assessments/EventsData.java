package io.aida.plato.assessments;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collections;

/**
 * The events of an Event Calendar feature, in start-time order, as listed by its
 * published.json, with the categories and locations they use (what the calendar filter offers).
 */
public class EventsData extends RecordList<EventItemSession> {

    public EventsData() {
    }

    public EventsData(JSONArray array) {
        for (JSONObject event : ModelLists.objectsOf(array)) {
            add(new EventItemSession(event));
        }
        Collections.sort(this);
    }

    @Override
    public EventsData copyEmpty() {
        return new EventsData();
    }

    /**
     * The event with this id, or null.
     */
    public EventItemSession findItem(String id) {
        return ModelLists.findById(this, id);
    }

    /**
     * The categories of the events, each once, in the order they first appear.
     */
    public CategorySet getCategories() {
        CategorySet categories = new CategorySet();
        for (EventItemSession event : this) {
            Category category = event.getCategory();
            if (category != null && !categories.contains(category)) {
                categories.add(category);
            }
        }
        return categories;
    }

    /**
     * The locations of the events, each once, in the order they first appear.
     */
    public LocationFilter getLocations() {
        LocationFilter locations = new LocationFilter();
        for (EventItemSession event : this) {
            Location location = event.getLocation();
            if (location != null && !locations.contains(location)) {
                locations.add(location);
            }
        }
        return locations;
    }

    public JSONArray toJsonArray() {
        return ModelLists.toJsonArray(this);
    }

    /**
     * Equal when the events' JSON is, so a sync that brings the same events changes nothing.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof EventsData && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return toJsonArray().toString();
    }
}
