package io.aida.plato.assessments;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A time slot in which a user can be booked for a meeting: "start", "end", "location" and
 * whether it is taken ("booked").
 */
public class AppointmentSlot extends Event {

    public AppointmentSlot(JSONObject json) {
        super(json);
    }

    @Override
    public Date getStartTime() {
        return CardItem.parseDate(json, "start");
    }

    @Override
    public Date getEndTime() {
        return CardItem.parseDate(json, "end");
    }

    public boolean isBooked() {
        return json.optBoolean("booked", false);
    }

    /**
     * The slot's times in local time, e.g. "9:00 AM - 9:30 AM".
     */
    public String getTimeLabel() {
        SimpleDateFormat format = new SimpleDateFormat("h:mm a");
        Date start = getStartTime();
        Date end = getEndTime();
        String startText = start == null ? "" : format.format(start);
        return end == null ? startText : startText + " - " + format.format(end);
    }
}
