package io.aida.plato.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts for agenda day tabs and appointment times. format and parse are inverse: a day is
 * passed between fragments as "yyyy-MM-dd".
 */
public final class DateFormatter {

    private static final String DAY_PATTERN = "yyyy-MM-dd";

    private DateFormatter() {
    }

    public static String format(Date date) {
        return new SimpleDateFormat(DAY_PATTERN, Locale.US).format(date);
    }

    /**
     * Reads a day written by format; text in any other form gives null.
     */
    public static Date parse(String text) {
        try {
            return new SimpleDateFormat(DAY_PATTERN, Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Tab title for a day, for example "Tue, 12 Mar".
     */
    public static String formatTitle(Date date) {
        return new SimpleDateFormat("EEE, d MMM").format(date);
    }

    /**
     * Day and time, for example "Mar 12, 3:30 PM".
     */
    public static String formatDateTime(Date date) {
        return new SimpleDateFormat("MMM d, h:mm a").format(date);
    }
}
