package io.aida.plato.assessments;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

/**
 * A user's bookable slots, read from a JSON array, with the day-by-day views the booking
 * calendar needs.
 */
public class AppointmentSlotList extends ArrayList<AppointmentSlot> {

    public AppointmentSlotList() {
    }

    public AppointmentSlotList(JSONArray array) {
        for (JSONObject slot : ModelLists.objectsOf(array)) {
            add(new AppointmentSlot(slot));
        }
    }

    /**
     * The days that have slots (midnight, local time), earliest first.
     */
    public ArrayList<Date> getDates() {
        ArrayList<Date> days = new ArrayList<>();
        for (AppointmentSlot slot : this) {
            Date day = slot.getStartDay();
            if (day != null && !days.contains(day)) {
                days.add(day);
            }
        }
        Collections.sort(days);
        return days;
    }

    /**
     * The slots on the day of the given date, by start time.
     */
    public AppointmentSlotList forDate(Date date) {
        AppointmentSlotList slots = new AppointmentSlotList();
        Date day = Event.dayOf(date);
        if (day != null) {
            for (AppointmentSlot slot : this) {
                if (day.equals(slot.getStartDay())) {
                    slots.add(slot);
                }
            }
        }
        Collections.sort(slots);
        return slots;
    }

    public boolean hasSlotsOn(Date date) {
        return !forDate(date).isEmpty();
    }

    public boolean hasOpenSlotsOn(Date date) {
        return !forDate(date).isFullyBooked();
    }

    /**
     * True when no slot of the list is free.
     */
    public boolean isFullyBooked() {
        for (AppointmentSlot slot : this) {
            if (!slot.isBooked()) {
                return false;
            }
        }
        return true;
    }
}
