/*
 * JUnit 4 tests that pin down how DateUtil behaves. They check that the caller's Date is shifted
 * in place, that default patterns apply when none is given, that calendar days are counted by
 * local date, that the month helpers match the live Calendar, and that field arithmetic truncates
 * to midnight. The day and text helpers use fixed patterns, so expected values can be written as
 * plain strings. Tests that change JVM-wide state, such as System.out or the default TimeZone,
 * restore it in a finally block.
 */
package com.cytevia.njms.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;

public class DateUtilTest {

    /**
     * Milliseconds in 24 hours: 24 * 60 * 60 * 1000.
     */
    private static final long DAY = 86400000L;

    private static Date day(String text) throws ParseException {
        return DateUtil.formatStringTODate(text, "yyyy-MM-dd");
    }

    private static String text(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    @Test
    public void mainPrintsTrue() {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Capturing stdout lets the test see what main prints. The finally block restores the real
        // stream even if main throws, so later tests don't write into the buffer.
        System.setOut(new PrintStream(buffer));
        try {
            DateUtil.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // Trim drops any trailing line separator, so only the printed word is compared.
        assertEquals("true", buffer.toString().trim());
    }

    @Test
    public void shiftsTheCallersDateInPlace() {
        // Both shift methods change and return the same object: 1000 + 500 = 1500, then 1500 - 200
        // = 1300, and adding 0 leaves 1300.
        Date date = new Date(1000L);
        assertSame(date, DateUtil.getAfterDate(date, 500L));
        assertEquals(1500L, date.getTime());
        assertSame(date, DateUtil.getBeforeDate(date, 200L));
        assertEquals(1300L, date.getTime());
        assertSame(date, DateUtil.getAfterDate(date, 0L));
        assertEquals(1300L, date.getTime());

        // With a null date the base is the current time. Clock readings taken before and after the
        // call bound the result, whatever the call's duration.
        long before = System.currentTimeMillis();
        long shifted = DateUtil.getAfterDate(null, DAY).getTime();
        assertTrue(shifted >= before + DAY && shifted <= System.currentTimeMillis() + DAY);
        assertTrue(DateUtil.getBeforeDate(null, DAY).getTime() <= System.currentTimeMillis() - DAY);
    }

    @Test
    public void formatsAndParsesWithDefaultPatterns() throws Exception {
        // A null pattern parses as yyyy-MM-dd HH:mm:ss, and an empty pattern formats the same way.
        // getDate4Str falls back to yyyy-MM-dd for null or empty.
        Date date = DateUtil.formatStringTODate("2015-09-09 08:07:06", null);
        assertEquals("2015-09-09 08:07:06", DateUtil.formatDateToString(date, ""));
        assertEquals("09/09/2015", DateUtil.formatDateToString(date, "MM/dd/yyyy"));
        assertEquals("2015-09-09", DateUtil.getDate4Str(null, date));
        assertEquals("2015-09-09", DateUtil.getDate4Str("", date));
        assertEquals("08:07", DateUtil.getDate4Str("HH:mm", date));
    }

    @Test(expected = ParseException.class)
    public void unmatchedTextThrows() throws Exception {
        // Date-only text does not match the pattern used for an empty argument, so parsing throws.
        DateUtil.formatStringTODate("2015-09-09", "");
    }

    @Test
    public void countsLocalCalendarDaysBetweenDates() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // Fixing the zone makes local day boundaries deterministic. The JVM-wide default is
        // restored afterwards.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            Date morning = DateUtil.formatStringTODate("2015-09-09 07:00:00", null);
            Date lateEvening = DateUtil.formatStringTODate("2015-09-09 23:00:00", null);
            Date nextEarly = DateUtil.formatStringTODate("2015-09-10 01:00:00", null);
            // 23:00 and 01:00 the next day are two hours apart but count as one day, because the
            // count goes by local date. Reversed order gives -1, two times on the same day give 0,
            // and getDateSpaceByAbs drops the sign.
            assertEquals(1, DateUtil.getDateSpace(lateEvening, nextEarly));
            assertEquals(-1, DateUtil.getDateSpace(nextEarly, lateEvening));
            assertEquals(0, DateUtil.getDateSpace(morning, lateEvening));
            assertEquals(1, DateUtil.getDateSpaceByAbs(nextEarly, lateEvening));
            assertEquals(0, DateUtil.getDateSpaceByAbs(lateEvening, morning));
            // This pair straddles 1970, where the millisecond values before it are negative, and
            // the count is still one day.
            assertEquals(1, DateUtil.getDateSpace(DateUtil.formatStringTODate("1969-12-31 12:00:00", null),
                    DateUtil.formatStringTODate("1970-01-01 12:00:00", null)));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void givesTheCurrentMonth() throws Exception {
        // Calendar months are zero-based, so 1 is added and the value padded: September becomes
        // "09". true yields yyyy-MM, while false or null yields only MM.
        Calendar now = Calendar.getInstance();
        int month = now.get(Calendar.MONTH) + 1;
        String mm = String.format("%02d", month);
        // The last day comes from the actual month length, for example 28 or 29 in February.
        String lastDay = String.valueOf(now.getActualMaximum(Calendar.DAY_OF_MONTH));
        String yearMonth = now.get(Calendar.YEAR) + "-" + mm;
        assertEquals(yearMonth, DateUtil.getNowMonth(true));
        assertEquals(mm, DateUtil.getNowMonth(false));
        assertEquals(mm, DateUtil.getNowMonth(null));
        assertEquals(yearMonth + "-" + lastDay, DateUtil.getNowMonthlastDay(true));
        assertEquals(lastDay, DateUtil.getNowMonthlastDay(null));
    }

    @Test
    public void addsCalendarFieldsAtLocalMidnight() throws Exception {
        Date jan31 = DateUtil.formatStringTODate("2015-01-31 15:30:00", null);
        // Results fall at midnight. Jan 31 plus one month rolls past February's 28 days to Mar 3,
        // and Feb 29 2016 plus a year gives Mar 1 2017.
        assertEquals("2015-02-01 00:00:00", text(DateUtil.dateAddDays(jan31, 1)));
        assertEquals("2015-03-03 00:00:00", text(DateUtil.dateAddMonths(jan31, 1)));
        assertEquals("2017-03-01 00:00:00", text(DateUtil.dateAddYears(day("2016-02-29"), 1)));
        // Adding hours keeps the time of day: 15:30 + 10 h is 01:30 the next day.
        assertEquals("2015-02-01 01:30:00", text(DateUtil.dateAddHour(jan31, 10)));
    }

    @Test
    public void nullOrZeroAmountsAndNullDates() throws Exception {
        Date date = day("2015-01-31");
        // A zero or null amount returns the same instance, and a null date returns null.
        // dateAddHour with null instead returns an equal but distinct Date.
        assertSame(date, DateUtil.dateAddDays(date, 0));
        assertSame(date, DateUtil.dateAddDays(date, null));
        assertSame(date, DateUtil.dateAddMonths(date, 0));
        assertSame(date, DateUtil.dateAddMonths(date, null));
        assertSame(date, DateUtil.dateAddYears(date, 0));
        assertSame(date, DateUtil.dateAddYears(date, null));
        assertEquals(null, DateUtil.dateAddDays(null, 1));
        assertEquals(null, DateUtil.dateAddMonths(null, 1));
        assertEquals(null, DateUtil.dateAddYears(null, 1));

        Date copy = DateUtil.dateAddHour(date, null);
        assertNotSame(date, copy);
        assertEquals(date, copy);
    }

    @Test
    public void comparesTrueOnlyWhenRightIsLater() throws Exception {
        Date left = new Date(1000L);
        // True only when the right date is strictly later; equal instants give false.
        assertTrue(DateUtil.dateCompareTo(left, new Date(1001L)));
        assertFalse(DateUtil.dateCompareTo(left, new Date(999L)));
        assertFalse(DateUtil.dateCompareTo(left, new Date(1000L)));
    }
}
