/*
 * Checks DateUtil's formatting, parsing and zone-dependent conversions, and its device DST rules,
 * against java.time's zone data. The JVM default zone is global state, so saveZone and restoreZone
 * wrap every test to keep a setDefault call from leaking into later tests. A DST rule is a
 * "month/week/weekday" string with a wall time for the start and for the end; by the comments
 * here, week -1 is the last and weekday 0 is Sunday. assertFollowsZone compares DateUtil with each
 * real 2024 transition of a zone.
 */
package com.velvara.commons.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.zone.ZoneOffsetTransition;
import java.time.zone.ZoneRules;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Dates and times, with device DST rules checked against java.time.
 */
class DateUtilTest {

    /**
     * Formats the expected wall-clock string in the same layout DateUtil produces.
     */
    private static final DateTimeFormatter WALL = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * Holds the zone in force before each test so restoreZone can put it back.
     */
    private TimeZone machineZone;

    @BeforeEach
    void saveZone() {
        machineZone = TimeZone.getDefault();
    }

    @AfterEach
    void restoreZone() {
        TimeZone.setDefault(machineZone);
    }

    @Test
    void datesFormatParseAndConvert() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        // In Shanghai (+08:00), 12:30 local is 04:30 UTC, which is epoch 1709251200 + 16200 =
        // 1709267400 seconds.
        Date date = DateUtil.string2Date("2024-03-01 12:30:00", DateUtil.DEFAULT_DATE_TIME);
        assertEquals("2024-03-01", DateUtil.date2String(date, DateUtil.DEFAULT_DATE_FORMAT));
        assertEquals("20240301123000", DateUtil.convertDate2String(date, DateUtil.DEFAULT_DATE_TIME_2));
        assertEquals(1709267400000L, date.getTime());
        // convertTime gives epoch seconds as a string, not milliseconds.
        assertEquals("1709267400", TimeConvertUtil.convertTime("2024-03-01 12:30:00"));
        // "5" seconds become 5000 milliseconds.
        assertEquals(Long.valueOf(5000), DateUtil.getMilliseconds("5"));
        assertEquals(2, DateUtil.getDays(date, DateUtil.createByDays(date, 2)));
    }

    @Test
    void patternWhitelist() {
        // A pattern not on DateUtil's accepted list gives null, as do empty or unparsable input.
        // Formatting with such a pattern, or a null date, gives "".
        assertNull(DateUtil.string2Date("2024/03/01", "yyyy/MM/dd"));
        assertNull(DateUtil.string2Date("", DateUtil.DEFAULT_DATE_FORMAT));
        assertNull(DateUtil.string2Date("x", DateUtil.DEFAULT_DATE_FORMAT));
        assertEquals("", DateUtil.date2String(new Date(), "yyyy"));
        assertEquals("", DateUtil.date2String(null, DateUtil.DEFAULT_DATE_FORMAT));
    }

    /** Each transition of the zone in the year, a second before it and a month after, as java.time sees them. */
    private static void assertFollowsZone(String zone, String offset, String begin, String beginTime, String end, String endTime) {
        ZoneId zoneId = ZoneId.of(zone);
        ZoneRules rules = zoneId.getRules();
        // Starting at the start of 2024, the loop takes the zone's first two transitions. For
        // London and New York these are spring then autumn; for Sydney, April then October.
        ZoneOffsetTransition transition = rules.nextTransition(Instant.parse("2024-01-01T00:00:00Z"));
        for (int i = 0; i < 2; i++, transition = rules.nextTransition(transition.getInstant())) {
            long at = transition.toEpochSecond();
            // Tests one second before each transition, the transition itself, and 30 days later,
            // well inside the new period.
            for (long second : new long[] {at - 1, at, at + 30L * 86400}) {
                Instant instant = Instant.ofEpochSecond(second);
                String wall = WALL.format(instant.atZone(zoneId));
                assertEquals(wall, DateUtil.convertTimestamp2String(second, offset, 2, begin, beginTime, end, endTime), zone + " " + instant);
                assertEquals(rules.isDaylightSavings(instant), DateUtil.judgeInDst(second, offset, 2, begin, beginTime, end, endTime), zone + " " + instant);
                // In the autumn overlap or the spring gap a wall time maps to two instants or
                // none. The reverse conversion is checked only when the local time has exactly one
                // valid offset; New York at 01:59:59 on the November change is skipped, for
                // example.
                if (rules.getValidOffsets(LocalDateTime.parse(wall, WALL)).size() == 1) {
                    assertEquals(Long.valueOf(second), DateUtil.convertString2Timestamp(wall, offset, 2, begin, beginTime, end, endTime), zone + " " + wall);
                }
            }
        }
    }

    @Test
    void dstWeekRulesFollowTheZones() {
        // last Sunday, on the 31st of March 2024
        assertFollowsZone("Europe/London", "+00:00", "3/-1/0", "01:00", "10/-1/0", "02:00");
        // second Sunday to first Sunday; the end instant itself is standard time
        assertFollowsZone("America/New_York", "-05:00", "3/2/0", "02:00", "11/1/0", "02:00");
        // southern rule crossing the year
        assertFollowsZone("Australia/Sydney", "+10:00", "10/1/0", "02:00", "4/1/0", "03:00");
    }

    /**
     * The start rule "3/2/1" is the second Monday. Because 1 March is a Friday, that is 11 March,
     * not the 8th or the 15th.
     */
    @Test
    void dstWeekdayBeforeTheFirstOfTheMonth() {
        // 1 March 2024 is a Friday: the second Monday is 11 March
        long start = Instant.parse("2024-03-11T07:00:00Z").getEpochSecond();
        // 07:00 UTC is 02:00 at -05:00, so the first DST second is that instant, and one second
        // earlier is still standard time.
        assertFalse(DateUtil.judgeInDst(start - 1, "-05:00", 2, "3/2/1", "02:00", "11/1/0", "02:00"));
        assertTrue(DateUtil.judgeInDst(start, "-05:00", 2, "3/2/1", "02:00", "11/1/0", "02:00"));
        // At that instant the wall clock shows 03:00, having jumped an hour.
        assertEquals("2024-03-11 03:00:00", DateUtil.convertTimestamp2String(start, "-05:00", 2, "3/2/1", "02:00", "11/1/0", "02:00"));
        // 1711243234 is 2024-03-24 00:00 UTC + 4834 s. That falls before the last Sunday of March,
        // so no DST applies and the wall time equals UTC: 01:20:34.
        assertEquals("2024-03-24 01:20:34", DateUtil.convertTimestamp2String(1711243234L, "+00:00", 2, "3/-1/0", "01:00", "10/-1/0", "01:00"));
    }

    @Test
    void offsetsInAHalfHourZone() {
        // Kolkata is +05:30. The offset is 5.5 hours as a float, and epoch 0 becomes 5.5 × 3600 =
        // 19800 device seconds.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        assertEquals(5.5f, DateUtil.getCurrentSystemTimeOffset());
        assertEquals("19800", DateUtil.convertZeroToDevDate(new Date(0)));
        // convertToZeroDate formats in UTC whatever the default zone is.
        assertEquals("1970-01-01 00:00:00", DateUtil.convertToZeroDate(0));
    }

    @Test
    void startAndEndOfTheGivenDay() {
        // New York is set as the default, so the day bounds are local midnight and 23:59:59 of 6
        // May.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        Date date = DateUtil.string2Date("2020-05-06 13:14:15", DateUtil.DEFAULT_DATE_TIME);
        assertEquals("2020-05-06 00:00:00", DateUtil.date2String(DateUtil.getStartDateTime(date), DateUtil.DEFAULT_DATE_TIME));
        assertEquals("2020-05-06 23:59:59", DateUtil.date2String(DateUtil.getEndDateTime(date), DateUtil.DEFAULT_DATE_TIME));
        // across the spring change the two midnights are 47 hours apart
        assertEquals(2, DateUtil.getDaysIgnoreTime(DateUtil.string2Date("2024-03-09 12:00:00", DateUtil.DEFAULT_DATE_TIME),
                DateUtil.string2Date("2024-03-11 08:00:00", DateUtil.DEFAULT_DATE_TIME)));
    }

    @Test
    void ageInFullYears() {
        // Exactly 26 years before today counts as 26. One day later the birthday has not come yet
        // this year, giving 25, and null gives 0.
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -26);
        assertEquals(26, DateUtil.getAgeByBirth(birth.getTime()));
        birth.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(25, DateUtil.getAgeByBirth(birth.getTime()));
        assertEquals(0, DateUtil.getAgeByBirth(null));
    }

    @Test
    void currentUtcTimeIsUtc() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        // Instant.parse accepts the result only as ISO-8601 UTC text. It must lie within 5 s of
        // now even with Shanghai as the default.
        Instant utc = Instant.parse(DateUtil.getCurrentUtcTime());
        assertTrue(Math.abs(utc.getEpochSecond() - Instant.now().getEpochSecond()) < 5);
    }
}
