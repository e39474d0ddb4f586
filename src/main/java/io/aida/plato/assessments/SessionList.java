package io.aida.plato.assessments;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The sessions of an Agenda feature (F/sessions/published.json) in start-time order, with the
 * days, tracks and locations the agenda's tabs and filter are built from.
 */
public class SessionList extends RecordList<Session> {

    public SessionList() {
    }

    public SessionList(Collection<? extends Session> sessions) {
        super(sessions);
    }

    public SessionList(JSONArray array) {
        for (JSONObject session : ModelLists.objectsOf(array)) {
            add(new Session(session));
        }
        Collections.sort(this);
    }

    @Override
    public SessionList copyEmpty() {
        return new SessionList();
    }

    @Override
    public SessionList copy() {
        return new SessionList(this);
    }

    /**
     * The days with sessions, earliest first (one agenda tab each).
     */
    @Override
    public ArrayList<Date> getDates() {
        ArrayList<Date> dates = super.getDates();
        Collections.sort(dates);
        return dates;
    }

    /**
     * The session with this id, or null.
     */
    public Session findById(String id) {
        return ModelLists.findById(this, id);
    }

    /**
     * The tracks the sessions are in, each once, in order of first appearance.
     */
    public TrackFilter getTracks() {
        TrackFilter tracks = new TrackFilter();
        for (Session session : this) {
            for (Track track : session.getTracks()) {
                if (!tracks.contains(track)) {
                    tracks.add(track);
                }
            }
        }
        return tracks;
    }

    /**
     * The locations the sessions are held at, each once, in order of first appearance.
     */
    public LocationFilter getLocations() {
        LocationFilter locations = new LocationFilter();
        for (Session session : this) {
            Location location = session.getLocation();
            if (location != null && !containsLocation(locations, location)) {
                locations.add(location);
            }
        }
        return locations;
    }

    private static boolean containsLocation(LocationFilter locations, Location location) {
        for (Location each : locations) {
            if (each.getId() != null && each.getId().equals(location.getId())) {
                return true;
            }
        }
        return false;
    }

    public JSONArray toJsonArray() {
        return ModelLists.toJsonArray(this);
    }

    @Override
    public String toString() {
        return toJsonArray().toString();
    }
}
