package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.AppConfig;
import io.aida.plato.assessments.Appointment;
import io.aida.plato.assessments.Event;
import io.aida.plato.assessments.EventItemSession;
import io.aida.plato.assessments.EventRsvp;
import io.aida.plato.assessments.FeatureItem;
import io.aida.plato.assessments.FeatureList;
import io.aida.plato.assessments.RecordList;
import io.aida.plato.assessments.Rsvp;
import io.aida.plato.assessments.Session;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;

/**
 * The user's own calendar, built from what is stored on the device (no request): the sessions
 * of every Agenda feature and the events of every EventCalendar feature the user RSVP'd
 * "attending", plus the user's accepted appointments, sorted by start time.
 */
public class EventsRepository {

    private final Context context;
    private final Level level;

    public EventsRepository(Context context, Level level) {
        this.context = context;
        this.level = level;
    }

    /**
     * Builds the calendar and hands it to the callback at once, always as a success.
     */
    public void loadEvents(ResultListener<RecordList> callback) {
        RecordList<Event> events = new RecordList<>();
        AppConfig config = level.createDashboard(context).getCurrent();
        if (config != null) {
            addFeatures(config.getFeatures(), events);
        }
        for (Appointment appointment : new SlotRequestRepository(context, level).getAllRequests()) {
            if (appointment.isAccepted()) {
                events.add(appointment);
            }
        }
        Collections.sort(events);
        callback.onResult(true, events);
    }

    /**
     * Walks the features, including the children of feature groups.
     */
    private void addFeatures(FeatureList features, RecordList<Event> events) {
        for (FeatureItem feature : features) {
            if (feature.isType("Agenda")) {
                addSessions(feature.getId(), events);
            } else if (feature.isType("EventCalendar")) {
                addCalendarEvents(feature.getId(), events);
            } else if (feature.isType("FeatureGroup")) {
                addFeatures(feature.getChildren(), events);
            }
        }
    }

    private void addSessions(String featureId, RecordList<Event> events) {
        RsvpRepository rsvps = new RsvpRepository(context, featureId, level);
        for (Session session : new SessionRepository(context, featureId, level).getCached()) {
            Rsvp rsvp = rsvps.findModel(session.getId());
            if (rsvp != null && rsvp.isAttending()) {
                events.add(new Session(withFeatureId(session.toString(), featureId)));
            }
        }
    }

    private void addCalendarEvents(String featureId, RecordList<Event> events) {
        EventRsvpRepository rsvps = new EventRsvpRepository(context, featureId, level);
        for (EventItemSession event : new EventRepository(context, featureId, level).getCached()) {
            EventRsvp rsvp = rsvps.findModel(event.getId());
            if (rsvp != null && rsvp.isAttending()) {
                events.add(new EventItemSession(withFeatureId(event.toString(), featureId)));
            }
        }
    }

    /**
     * The item's JSON with the feature it came from, so a tap opens it in that feature.
     */
    private static JSONObject withFeatureId(String json, String featureId) {
        try {
            JSONObject object = new JSONObject(json);
            object.put("feature_id", featureId);
            return object;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
