/*
 * Pins the TimeUtils arithmetic: scaleTo and percentOf work on whole seconds and drop leftover
 * milliseconds, and formatTime gives mm:ss under an hour and h:mm:ss from an hour up.
 */
package com.telravio.quranvoice.playlist;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeUtilsTest {

    private final TimeUtils time = new TimeUtils();

    @Test
    public void scaleToAndPercentOfCountWholeSeconds() {
        // 50% of 125400 comes out as 62000, not 62700. 62900 of 125400 is taken as 62 of 125
        // seconds, which is 49.6%, cut to 49.
        assertEquals(62000, time.scaleTo(50, 125400));
        assertEquals(0, time.scaleTo(100, 999));
        assertEquals(10000, time.scaleTo(100, 10999));
        assertEquals(49, time.percentOf(62900, 125400));
        assertEquals(0, time.percentOf(999, 10000));
        assertEquals(100, time.percentOf(10000, 10999));
    }

    @Test
    public void formatTimeShowsHoursOnlyWhenThereAreAny() {
        // 3599999 ms is still under an hour, so it shows 59:59. 3725000 ms is 1 h 2 min 5 s.
        assertEquals("00:00", time.formatTime(999));
        assertEquals("01:05", time.formatTime(65000));
        assertEquals("59:59", time.formatTime(3599999));
        assertEquals("1:00:00", time.formatTime(3600000));
        assertEquals("1:02:05", time.formatTime(3725000));
    }
}
