package com.obsatro.online.sdk.common.util;

import com.obsatro.online.sdk.common.internal.Chronology;
import com.obsatro.online.sdk.common.internal.ChronologyUtils2;
import com.obsatro.online.sdk.common.internal.DateTime;
import com.obsatro.online.sdk.common.internal.DateTimeFormat;
import com.obsatro.online.sdk.common.internal.DateTimeFormatter;
import com.obsatro.online.sdk.common.internal.DateTimeParser;
import com.obsatro.online.sdk.common.internal.DateTimeParserBucket;
import com.obsatro.online.sdk.common.internal.DateTimeZone;
import com.obsatro.online.sdk.common.internal.Formats;
import com.obsatro.online.sdk.common.internal.StringFormats;

/**
 * This class formats date-time passed in string.
 */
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
        DateTimeFormatter formatter = DateTimeFormat.forPattern(DATE_TZ_PATTERN);
        // Rebuilds the formatter with offset parsing on and no zone, so the result keeps the
        // offset written in the string instead of being shifted into the default zone.
        if (!formatter.iOffsetParsed) {
            formatter = new DateTimeFormatter(formatter.iPrinter, formatter.iParser,
                    formatter.iLocale, true,
                    formatter.iChrono,
                    null,
                    formatter.iPivotYear,
                    formatter.iDefaultYear);
        }
        DateTimeParser parser = formatter.iParser;
        if (parser == null) {
            throw new UnsupportedOperationException("Parsing not supported");
        }
        Chronology chrono = formatter.selectChronology(null);
        DateTimeParserBucket bucket = new DateTimeParserBucket(chrono, formatter.iLocale, formatter.iPivotYear, formatter.iDefaultYear);
        // Parsing starts at index 0; a negative result is the bitwise complement of the failure
        // position.
        int newPos = parser.parseInto(bucket, date, 0);
        if (newPos >= 0) {
            // The whole string must be consumed; trailing characters fall through to the exception
            // below.
            if (newPos >= date.length()) {
                long millis = bucket.b(date);
                if (formatter.iOffsetParsed && bucket.iOffset != null) {
                    int parsedOffset = bucket.iOffset;
                    // offset must stay within one day
                    if (parsedOffset < -86399999 || parsedOffset > 86399999) {
                        // 86399999 ms is 24 hours minus 1 ms, so an offset of a full day is
                        // rejected.
                        throw new IllegalArgumentException(StringFormats.join("Millis out of range: ", parsedOffset));
                    }
                    DateTimeZone parsedZone = DateTimeZone.fixedOffsetZone(DateTimeZone.printOffset(parsedOffset), parsedOffset);
                    chrono = chrono.withZone(parsedZone);
                } else if (bucket.iZone != null) {
                    chrono = chrono.withZone(bucket.iZone);
                }

                DateTime dateTime = new DateTime(millis, chrono);
                DateTimeZone zone = formatter.iZone;
                // The result is moved into the formatter's zone only when it has one, and a new
                // DateTime is made only if normalizing changed the chronology.
                if (zone != null) {
                    Chronology normalized = ChronologyUtils2.normalize(dateTime.iChronology.withZone(zone));
                    if (normalized != dateTime.iChronology) {
                        dateTime = new DateTime(dateTime.iMillis, normalized);
                    }
                }
                return dateTime;
            }
        } else {
            // Recovers the failure position, e.g. ~(-5) is 4.
            newPos = ~newPos;
        }
        throw new IllegalArgumentException(Formats.format(date, newPos));
    }
}
