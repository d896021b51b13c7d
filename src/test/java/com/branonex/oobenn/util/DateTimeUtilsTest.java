/*
 * Checks DateTimeUtils with Joda-Time's default zone fixed at UTC+2 for each test, so conversions
 * between UTC and local time give known hours. Cases cover reformatting a date string, UTC and
 * local conversion, inclusive interval bounds, same-day comparison, and timestamps that round-trip
 * or fall back to the current time on bad input.
 */
package com.branonex.oobenn.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateTimeUtilsTest {

    private final DateTimeUtils utils = new DateTimeUtils();
    /**
     * A fixed offset has no daylight saving, so 10:00 UTC is 12:00 local on any date.
     */
    private final DateTimeZone zone = DateTimeZone.forOffsetHours(2);
    private DateTimeZone savedZone;

    @Before
    public void setZone() {
        savedZone = DateTimeZone.getDefault();
        // The default zone is global to the JVM, which is why @After puts the saved zone back.
        DateTimeZone.setDefault(zone);
    }

    @After
    public void restoreZone() {
        DateTimeZone.setDefault(savedZone);
    }

    @Test
    public void changeDateFormat() {
        // "2000/1/5" still matches "yyyy/MM/dd" with one-digit parts and becomes "05-Jan-2000".
        // Input in another shape gives an empty string rather than an exception.
        assertEquals("05-Jan-2000", utils.changeDateFormat("2000/1/5", "yyyy/MM/dd", "dd-MMM-yyyy"));
        assertEquals("", utils.changeDateFormat("05-Jan-2000", "yyyy/MM/dd", "dd-MMM-yyyy"));
    }

    @Test
    public void convertsBetweenUtcAndLocal() {
        DateTime local = utils.convertUTCDateTimeToLocal("2020-03-01T10:00:00");
        // 10:00 UTC plus the two-hour offset is 12:00 local, and the reverse conversion below goes
        // from 12:00 back to 10:00 UTC.
        assertEquals(new DateTime(2020, 3, 1, 12, 0, zone), local);

        DateTime utc = utils.convertLocalDateTimeToUTC("2020-03-01T12:00:00");
        assertEquals(new DateTime(2020, 3, 1, 10, 0, DateTimeZone.UTC), utc);
    }

    @Test
    public void intervalIncludesBothEnds() {
        LocalDate start = new LocalDate(2020, 1, 1);
        LocalDate end = new LocalDate(2020, 1, 31);
        assertTrue(utils.isDateBetweenInterval(start, end, start));
        assertTrue(utils.isDateBetweenInterval(start, end, end));
        assertFalse(utils.isDateBetweenInterval(start, end, end.plusDays(1)));
        assertFalse(utils.isDateBetweenInterval(start, end, start.minusDays(1)));
    }

    @Test
    public void sameDayFollowsTheCalendarDay() {
        // These times are only two hours apart but fall on different calendar days, so they are
        // not the same day; the second pair is 22 hours apart but on one day.
        assertFalse(utils.isSameDay(new DateTime(2020, 1, 1, 23, 0, zone), new DateTime(2020, 1, 2, 1, 0, zone)));
        assertTrue(utils.isSameDay(new DateTime(2020, 1, 1, 1, 0, zone), new DateTime(2020, 1, 1, 23, 0, zone)));
    }

    @Test
    public void timeStampsRoundTrip() {
        long ts = utils.getTimeStamp("2020-01-02 03:04", "yyyy-MM-dd HH:mm");
        assertEquals("2020-01-02 03:04", utils.formatTimeStamp(ts, "yyyy-MM-dd HH:mm"));
        // An empty pattern gives an empty string, not a formatted date.
        assertEquals("", utils.formatTimeStamp(ts, ""));
    }

    @Test
    public void badTimeStampFallsBackToNow() {
        long before = System.currentTimeMillis();
        long ts = utils.getTimeStamp("not a date", "yyyy-MM-dd");
        // A string that does not parse gives the current time, so the result lies between the
        // readings taken before and after the call.
        assertTrue(ts >= before && ts <= System.currentTimeMillis());
    }
}
