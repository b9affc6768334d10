// Stand-in for the maker's unpublished date utilities (com.tool.componentbase.utils): dates as yyyy-MM-dd.
package com.tool.componentbase.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private static SimpleDateFormat format() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setLenient(false);
        return format;
    }

    public static String today() {
        return format().format(new Date());
    }

    // Whole days between two yyyy-MM-dd dates, in either order; 0 when either can't be parsed.
    public static int daysBetween(String a, String b) {
        SimpleDateFormat format = format();
        // calendar days: UTC midnights are exactly DAY_MILLIS apart (no daylight-saving shifts)
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return (int) Math.abs((format.parse(a).getTime() - format.parse(b).getTime()) / DAY_MILLIS);
        } catch (ParseException e) {
            return 0;
        }
    }
}
