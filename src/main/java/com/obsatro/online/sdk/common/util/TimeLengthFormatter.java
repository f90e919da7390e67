/*
 * Turns a duration in seconds into short localized text through string resources. Each duration
 * gets one unit or a pair of units, chosen by size: seconds, minutes and seconds, hours and
 * minutes, or days and hours. Zero, and any value of thirty days or more, shows the no-time symbol
 * instead. The Context is kept only to resolve those strings.
 */
package com.obsatro.online.sdk.common.util;

import android.content.Context;

import com.obsatro.online.sdk.common.R;

import java.util.concurrent.TimeUnit;

public class TimeLengthFormatter implements AndroidStringFormatter<Long> {

    /**
     * These thresholds are 60, 3,600 and 86,400 seconds. Each branch of format compares against
     * the next larger one.
     */
    public static final long secondsPerMinute = TimeUnit.MINUTES.toSeconds(1);
    public static final long secondsPerHour = TimeUnit.HOURS.toSeconds(1);
    public static final long secondsPerDay = TimeUnit.DAYS.toSeconds(1);
    /**
     * This is 2,592,000 seconds. The days branch runs only below it, so 2,591,999 gives 29 d 23 h
     * and 2,592,000 gives the no-time symbol.
     */
    public static final long secondsPerThirtyDays = TimeUnit.DAYS.toSeconds(30);

    public final Context context;

    public TimeLengthFormatter(Context context) {
        this.context = context;
    }

    /**
     * The Long argument is unboxed at the first comparison, so a null argument throws
     * NullPointerException.
     */
    @Override
    public String format(Long seconds) {
        // Zero shows the no-time symbol; negatives fall into the seconds branch. Examples: 125
        // gives 2 min 5 sec, 3725 gives 1 h 2 min, 90000 gives 1 d 1 h.
        String toRet = seconds == 0 ? context.getString(R.string.display_time_no_time_available_default_symbol) :
                seconds < secondsPerMinute ? getContext().getString(R.string.display_time_sec, seconds) :
                        seconds < secondsPerHour ? getContext().getString(R.string.display_time_min_sec, seconds / secondsPerMinute, seconds % secondsPerMinute) :
                                seconds < secondsPerDay ? getContext().getString(R.string.display_time_h_min, seconds / secondsPerHour, seconds % secondsPerHour / secondsPerMinute) :
                                        seconds < secondsPerThirtyDays ? context.getString(R.string.display_time_days_h, seconds / secondsPerDay, seconds % secondsPerDay / secondsPerHour)
                                                : context.getString(R.string.display_time_no_time_available_default_symbol);
        return toRet;
    }

    @Override
    public Context getContext() {
        return context;
    }
}
