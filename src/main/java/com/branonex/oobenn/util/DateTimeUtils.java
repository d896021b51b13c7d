/*
 * Converts, formats and compares dates using Joda-Time and SimpleDateFormat, always with the
 * English locale so month and day names do not follow the device language. The methods share no
 * state apart from that locale constant, and each builds its own formatter on every call. Empty
 * input falls back to the current time or to an empty string. Parse failures are printed rather
 * than thrown, except in the two ISO conversions, which throw on malformed text.
 */
package com.branonex.oobenn.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.format.ISODateTimeFormat;

public class DateTimeUtils {

    private static final Locale DEFAULT_LOCALE = Locale.ENGLISH;

    public DateTime convertUTCDateTimeToLocal(String utcDate) {
        // A null or empty string gives the current instant in the default zone rather than an
        // error.
        if (TextUtils.isEmpty(utcDate)) {
            return new DateTime();
        }

        // Text without an offset is read as UTC and then shown in the device zone, so 10:00
        // becomes 15:30 in a +05:30 zone; text that carries its own offset keeps that instant.
        return ISODateTimeFormat.dateTimeParser().withZoneUTC().parseDateTime(utcDate).withZone(DateTimeZone.getDefault());
    }

    public DateTime convertLocalDateTimeToUTC(String localDate)
    {
        if(TextUtils.isEmpty(localDate))
            return new DateTime();

        // Offset-free text is read as wall time in the device zone and re-expressed in UTC, so
        // 15:30 in a +05:30 zone gives 10:00 UTC.
        return ISODateTimeFormat.dateTimeParser().withZone(DateTimeZone.getDefault()).parseDateTime(localDate).withZone(DateTimeZone.UTC);
    }

    public String changeDateFormat(String val, String sourceFormat, String destinationFormat) {
        String result;
        SimpleDateFormat sourceSDF = new SimpleDateFormat(sourceFormat, DEFAULT_LOCALE);
        SimpleDateFormat destinationSDF = new SimpleDateFormat(destinationFormat, DEFAULT_LOCALE);
        try {
            // Only ParseException is caught, so unparseable text gives an empty string, while a
            // null val throws.
            result = destinationSDF.format(sourceSDF.parse(val));
        } catch (ParseException e) {
            result = "";
            e.printStackTrace();
        }
        return result;
    }

    public boolean isDateBetweenInterval(LocalDate startDate, LocalDate endDate, LocalDate toBeMatchedDate)
    {
        // Both bounds count as inside, so a date equal to startDate or endDate returns true; if
        // startDate is after endDate, no date matches.
        return !(toBeMatchedDate.isBefore(startDate) || toBeMatchedDate.isAfter(endDate));
    }

    public boolean isTodayDate(DateTime date)
    {
        // The time of day is dropped using the date's own zone, and the result is compared with
        // today in the default zone.
        return date.toLocalDate().equals(LocalDate.now());
    }

    public boolean isPastDate(DateTime date) {return date.toLocalDate().isBefore(LocalDate.now()); }
    public boolean isPastTime(DateTime time) {return time.isBefore(DateTime.now()); }


    /**
     * True when both instants fall on the same calendar day; 23:00 and 01:00 the next day are on
     * different days.
     */
    public boolean isSameDay(DateTime start, DateTime end){
        return Days.daysBetween(start.toLocalDate(), end.toLocalDate()).equals(Days.ZERO);
    }

    public String formatTimeStamp(long ts, String format) {

        // ts is milliseconds since the epoch and is formatted in the default zone.
        if (TextUtils.isEmpty(format)) {
            return "";
        }

        Date date = new Date(ts);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, DEFAULT_LOCALE);
        return simpleDateFormat.format(date);
    }

    public long getTimeStamp(String date, String format) {

        if (TextUtils.isEmpty(date) || TextUtils.isEmpty(format)) {
            return System.currentTimeMillis();
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, DEFAULT_LOCALE);
        // Starts as the current time, so a failed parse returns now instead of throwing.
        Date dateObj = new Date(System.currentTimeMillis());

        try {
            dateObj = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dateObj.getTime();
    }

}
