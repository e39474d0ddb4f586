package io.aida.plato.assessments;

import org.json.JSONObject;

import java.util.Calendar;
import java.util.Date;

/**
 * Something on the calendar with a start and an end: an Event Calendar event
 * (EventItemSession), an agenda session or an appointment. Read from "title", "start_time",
 * "end_time" and "location"; calendar items sort by start time.
 */
public class Event extends Model implements IdentifiableItem, Comparable<Event> {

    public Event(JSONObject json) {
        super(json);
    }

    public String getTitle() {
        return CardItem.optString(json, "title");
    }

    public Date getStartTime() {
        return CardItem.parseDate(json, "start_time");
    }

    public Date getEndTime() {
        return CardItem.parseDate(json, "end_time");
    }

    /**
     * The calendar day the item starts on (midnight, local time), or null without a start.
     */
    public Date getStartDay() {
        return dayOf(getStartTime());
    }

    /**
     * The calendar day the item ends on (midnight, local time); the start day when it has no end.
     */
    public Date getEndDay() {
        Date end = getEndTime();
        return end == null ? getStartDay() : dayOf(end);
    }

    /**
     * Where it takes place, or null when no location is given.
     */
    public Location getLocation() {
        JSONObject location = json.optJSONObject("location");
        return location == null ? null : new Location(location);
    }

    static Date dayOf(Date date) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Earlier starts first; items without a start go last.
     */
    @Override
    public int compareTo(Event other) {
        return CardItem.compareDates(getStartTime(), other == null ? null : other.getStartTime(), false);
    }

    /**
     * Calendar items are the same item when they are of the same kind and have the same id.
     */
    @Override
    public boolean equals(Object o) {
        return sameKindAndId(o);
    }

    @Override
    public int hashCode() {
        return idHashCode();
    }
}
