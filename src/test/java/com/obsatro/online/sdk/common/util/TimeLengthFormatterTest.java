/*
 * Runs the duration formatter on counts of seconds from zero up to thirty days.
 */
package com.obsatro.online.sdk.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The maps SDK's duration text: the two largest units that fit, or the no-time symbol. */
@RunWith(RobolectricTestRunner.class)
public class TimeLengthFormatterTest {

    @Test
    public void durationsShowTheirTwoLargestUnits() {
        TimeLengthFormatter formatter = new TimeLengthFormatter(RuntimeEnvironment.getApplication());
        assertEquals("-", formatter.format(0L));
        assertEquals("45 sec", formatter.format(45L));
        assertEquals("2 min 5 sec", formatter.format(125L));
        // 3725 s is 1 h 2 min 5 s; only the two largest units show, so the 5 s is dropped.
        assertEquals("1 h 2 min", formatter.format(3725L));
        assertEquals("1 d 1 h", formatter.format(90000L));
        // Thirty days gives the no-time symbol, as zero does.
        assertEquals("-", formatter.format(30L * 24 * 3600));
    }
}
