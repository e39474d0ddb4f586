package io.aida.plato.assessments;

import io.aida.plato.app.R;
import io.aida.plato.components.feed.ItemInfo;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * One card of a feed (timeline, social wall, activity log, comments), read from a JSON object.
 * Cards sort newest first by their creation date, which is also their paging cursor. Subclasses
 * (posts, polls, notifications, social posts, ...) add their own fields and report their type.
 *
 * <p>Dates of this package's models: the server writes them as ISO-8601 text in UTC, e.g.
 * "2024-08-16T09:00:00Z" (fractional seconds and numeric offsets are read too, as is a plain
 * "2024-08-16"); a number, or text of digits alone, is read as seconds since the epoch.
 * {@link #parseDate} is the one place where that format is read.
 */
public class CardItem extends Model implements ItemInfo, IdentifiableItem, Comparable<CardItem> {

    private static final String[] READ_FORMATS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"};

    public CardItem() {
        super();
    }

    public CardItem(JSONObject json) {
        super(json);
    }

    @Override
    public Date getDate() {
        return parseDate(json, "created_at");
    }

    @Override
    public String getTitle() {
        return optString("title");
    }

    /**
     * The card kind that the feed holder binds by ("Post", "Poll", "Quiz", "Notification",
     * "PrivateMessage", "instagram", "twitter", ...), from "type".
     */
    @Override
    public String getType() {
        return json.optString("type", "");
    }

    @Override
    public String getSubtitle() {
        return optString("subtitle");
    }

    @Override
    public String getImageUrl() {
        return optString("image_url");
    }

    /**
     * The address of the card's small image, from "thumbnail_url".
     */
    @Override
    public String getThumbnailUrl() {
        return optString("thumbnail_url");
    }

    /**
     * What the card shows as its source line beside the avatar: the name of the card's source,
     * from "source_name".
     */
    @Override
    public String getSourceName() {
        return optString("source_name");
    }

    @Override
    public int getPlaceholderResId() {
        return R.drawable.profile_default;
    }

    /**
     * Newer cards come first; cards without a date go last.
     */
    @Override
    public int compareTo(CardItem other) {
        return compareDates(getDate(), other == null ? null : other.getDate(), true);
    }

    /**
     * Two cards are the same card when they have the same type and id. A card without an id
     * equals only itself.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CardItem other = (CardItem) o;
        String id = getId();
        return id != null && id.equals(other.getId()) && getType().equals(other.getType());
    }

    @Override
    public int hashCode() {
        String id = getId();
        return id == null ? System.identityHashCode(this) : (getType() + "/" + id).hashCode();
    }

    /**
     * The string at key, or null when it is missing or JSON null.
     */
    protected String optString(String key) {
        return optString(json, key);
    }

    static String optString(JSONObject object, String key) {
        if (object == null || object.isNull(key)) {
            return null;
        }
        return object.optString(key, null);
    }

    /**
     * The order of paged lists whose cursor is the last item's id: larger (newer) ids first,
     * compared as numbers when both are numbers. Items without an id go last.
     */
    static int compareIdsDescending(String mine, String theirs) {
        if (mine == null || theirs == null) {
            return mine == null ? (theirs == null ? 0 : 1) : -1;
        }
        try {
            return Long.compare(Long.parseLong(theirs), Long.parseLong(mine));
        } catch (NumberFormatException e) {
            return theirs.compareTo(mine);
        }
    }

    /**
     * The order of two dates, a missing date last (two missing dates are equal): the later date
     * first when newestFirst, otherwise the earlier date first.
     */
    static int compareDates(Date mine, Date theirs, boolean newestFirst) {
        if (mine == null && theirs == null) {
            return 0;
        }
        if (mine == null) {
            return 1;
        }
        if (theirs == null) {
            return -1;
        }
        return newestFirst ? theirs.compareTo(mine) : mine.compareTo(theirs);
    }

    /**
     * True when text contains the filter, ignoring case. A blank filter matches everything.
     */
    static boolean containsIgnoreCase(String text, String filter) {
        if (filter == null || filter.trim().isEmpty()) {
            return true;
        }
        return text != null && text.toLowerCase(Locale.getDefault()).contains(filter.trim().toLowerCase(Locale.getDefault()));
    }

    /**
     * Reads a date written by the server: ISO-8601 text or epoch seconds. Missing or unreadable
     * values give null.
     */
    public static Date parseDate(JSONObject object, String key) {
        if (object == null || object.isNull(key)) {
            return null;
        }
        Object value = object.opt(key);
        if (value instanceof Number) {
            return new Date(((Number) value).longValue() * 1000L);
        }
        String text = String.valueOf(value).trim();
        if (text.matches("-?\\d+")) {
            return new Date(Long.parseLong(text) * 1000L);
        }
        return parseDate(text);
    }

    public static Date parseDate(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        String value = text.trim();
        for (String pattern : READ_FORMATS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date date = format.parse(value, position);
            // only a pattern that reads the whole text counts
            if (date != null && position.getIndex() == value.length()) {
                return date;
            }
        }
        return null;
    }
}
