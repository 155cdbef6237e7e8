/*
 * Every public method returns truncateToDay's result, so all four names give the same instant.
 */
package app.net;

import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers for day-level comparisons (interview, closing and reminder dates).
 */
final public class DateUtils {

    private DateUtils() {
    }

    /** The same day at 00:00:00.000 in the default time zone. */
    public static Date truncateToDay(final Date date) {
        // A fresh Calendar per call, in the default time zone and locale, so a change of default
        // zone moves the result.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Example: 15:30:12.345 becomes 00:00:00.000 of the same day.
        return calendar.getTime();
    }

    public static Date truncate(final Date date) {
        return truncateToDay(date);
    }

    public static Date startOfDay(final Date date) {
        return truncateToDay(date);
    }

    public static Date trimTime(final Date date) {
        return truncateToDay(date);
    }
}
