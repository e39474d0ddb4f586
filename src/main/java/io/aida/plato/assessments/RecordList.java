package io.aida.plato.assessments;

import io.aida.plato.components.feed.ItemList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * A list of calendar items (agenda sessions, Event Calendar events, appointments) in start-time
 * order, with the filters the agenda and the calendar apply: by day, by month, by location, by
 * track or category, and the grouping of the list under day headers. The filters return new lists
 * of the same kind and leave this one as it is.
 */
public class RecordList<T extends Event> extends ItemList<T> {

    /**
     * The month key of {@link #filterByMonth}, e.g. "Aug - 2016" (the calendar's month header).
     */
    private static final String MONTH_KEY = "MMM - y";

    public RecordList() {
    }

    public RecordList(Collection<? extends T> items) {
        super(items);
    }

    @Override
    public RecordList<T> copyEmpty() {
        return new RecordList<T>();
    }

    /**
     * A new list of the same kind with the same items.
     */
    public RecordList<T> copy() {
        RecordList<T> copy = copyEmpty();
        copy.addAll(this);
        return copy;
    }

    /**
     * The items that take place on the day of date (from their start day to their end day).
     */
    public RecordList<T> filterByDate(Date date) {
        RecordList<T> result = copyEmpty();
        Date day = Event.dayOf(date);
        if (day != null) {
            for (T item : this) {
                if (isOnDay(item, day)) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /**
     * The items that start in the given month, the key written as "MMM - y" (e.g. "Aug - 2016").
     */
    public RecordList<T> filterByMonth(String month) {
        RecordList<T> result = copyEmpty();
        SimpleDateFormat format = new SimpleDateFormat(MONTH_KEY);
        for (T item : this) {
            Date start = item.getStartTime();
            if (start != null && format.format(start).equals(month)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * The items that have not ended before the day of date (those without an end by their start),
     * or null when no item is left.
     */
    public RecordList<T> filterAfter(Date date) {
        RecordList<T> result = copyEmpty();
        Date day = Event.dayOf(date);
        for (T item : this) {
            Date last = item.getEndDay();
            if (day == null || (last != null && !last.before(day))) {
                result.add(item);
            }
        }
        return result.isEmpty() ? null : result;
    }

    /**
     * The items held at one of the given locations.
     */
    public RecordList<T> filterByLocations(LocationFilter locations) {
        RecordList<T> result = copyEmpty();
        for (T item : this) {
            Location location = item.getLocation();
            if (location != null && containsId(locations, location.getId())) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * The sessions that are in one of the given tracks.
     */
    public RecordList<T> filterByOptions(TrackFilter tracks) {
        return filterByGroups(tracks);
    }

    /**
     * The items in one of the given categories (for sessions: tracks).
     */
    public RecordList<T> filterByCategories(CategorySet categories) {
        return filterByGroups(categories);
    }

    private RecordList<T> filterByGroups(List<? extends Identifiable> groups) {
        RecordList<T> result = copyEmpty();
        for (T item : this) {
            for (Identifiable group : groupsOf(item)) {
                if (containsId(groups, group.getId())) {
                    result.add(item);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * What an item can be filtered by: a session's tracks, an event's category.
     */
    private static List<Identifiable> groupsOf(Event item) {
        List<Identifiable> groups = new ArrayList<>();
        if (item instanceof Session) {
            groups.addAll(((Session) item).getTracks());
        } else if (item instanceof EventItemSession) {
            Category category = ((EventItemSession) item).getCategory();
            if (category != null) {
                groups.add(category);
            }
        }
        return groups;
    }

    private static boolean containsId(List<?> list, String id) {
        if (id == null) {
            return false;
        }
        for (Object each : list) {
            String eachId = null;
            if (each instanceof Identifiable) {
                eachId = ((Identifiable) each).getId();
            } else if (each instanceof Model) {
                eachId = ((Model) each).getId();
            }
            if (id.equals(eachId)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isOnDay(Event item, Date day) {
        Date first = item.getStartDay();
        Date last = item.getEndDay();
        return first != null && !day.before(first) && last != null && !day.after(last);
    }

    /**
     * True when some item takes place on the day of date.
     */
    public boolean hasDate(Date date) {
        Date day = Event.dayOf(date);
        if (day == null) {
            return false;
        }
        for (T item : this) {
            if (isOnDay(item, day)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The days the items start on, each once, in list order.
     */
    public ArrayList<Date> getDates() {
        ArrayList<Date> dates = new ArrayList<>();
        for (T item : this) {
            Date day = item.getStartDay();
            if (day != null && !dates.contains(day)) {
                dates.add(day);
            }
        }
        return dates;
    }

    /**
     * The day header the item at position sits under: its index in {@link #getDates()}.
     */
    public int getDateIndex(int position) {
        Date day = get(position).getStartDay();
        return getDates().indexOf(day);
    }

    /**
     * The day of the header at index (see {@link #getDateIndex}).
     */
    public Date getDate(int index) {
        return getDates().get(index);
    }

    /**
     * The first day from today on that has an item; the last item's day when all are past, and
     * today for an empty list.
     */
    public Date firstFutureDate() {
        Date today = Event.dayOf(new Date());
        Date last = null;
        for (T item : this) {
            Date day = item.getStartDay();
            if (day != null) {
                if (!day.before(today)) {
                    return day;
                }
                last = day;
            }
        }
        return last != null ? last : today;
    }
}
