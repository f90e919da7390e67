package com.obsatro.online.sdk.common.util;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class DateFormatter {

    /**
     * Z parses a numeric offset such as +0200, which becomes 7200000 ms.
     */
    public static final String DATE_TZ_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZ";

    /**
     * Formats string data time as {@link DateTime}.
     *
     * @param date date-time string to format
     * @return formated date-time
     */
    public DateTime formatWithTimeZone(String date) {
        // Offset parsing keeps the offset written in the string instead of shifting the time into
        // the default zone; the whole string must match the pattern.
        return DateTimeFormat.forPattern(DATE_TZ_PATTERN).withOffsetParsed().parseDateTime(date);
    }
}
