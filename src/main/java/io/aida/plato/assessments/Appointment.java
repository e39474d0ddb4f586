package io.aida.plato.assessments;

import org.json.JSONObject;

import java.util.Date;

/**
 * A request to meet another user in one of their slots (a slot request): the other user
 * ("user", "user_id"), the slot ("slot_id", "start", "end"), where ("location") and its state
 * ("status": 0 requested, 1 accepted). Kept in the local slot request store, whose row id it
 * carries, and shown on the user's calendar.
 */
public class Appointment extends Event {

    public static final int STATUS_REQUESTED = 0;
    public static final int STATUS_ACCEPTED = 1;

    private long rowId = -1L;

    public Appointment(JSONObject json) {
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

    /**
     * The day and time of the meeting: its start.
     */
    public Date getDate() {
        return getStartTime();
    }

    /**
     * "title" when the server gives one, otherwise the name of the user met.
     */
    @Override
    public String getTitle() {
        String title = super.getTitle();
        if (title != null) {
            return title;
        }
        User user = getUser();
        return user == null ? null : user.getName();
    }

    /**
     * The user the meeting is with, or null when the request names none.
     */
    public User getUser() {
        JSONObject user = json.optJSONObject("user");
        return user == null ? null : new User(user);
    }

    /**
     * The id of the user the meeting is with (whose slot it is).
     */
    public String getUserId() {
        String userId = CardItem.optString(json, "user_id");
        if (userId == null) {
            User user = getUser();
            return user == null ? null : user.getId();
        }
        return userId;
    }

    public String getSlotId() {
        return CardItem.optString(json, "slot_id");
    }

    public int getStatus() {
        return json.optInt("status", STATUS_REQUESTED);
    }

    public boolean isAccepted() {
        return getStatus() == STATUS_ACCEPTED;
    }

    /**
     * True once the meeting's start has passed.
     */
    public boolean isExpired() {
        Date start = getStartTime();
        return start != null && start.before(new Date());
    }

    /**
     * The row of the local store that holds this request, or -1 when it isn't stored.
     */
    public long getRowId() {
        return rowId;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }
}
