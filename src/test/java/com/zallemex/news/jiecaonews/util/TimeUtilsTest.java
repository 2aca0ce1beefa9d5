/*
 * Checks the relative-time labels, the short count format and the countdown text that TimeUtils
 * produces, working from dates offset from the current clock so each expectation holds whenever
 * the test runs.
 */
package com.zallemex.news.jiecaonews.util;

import static org.junit.Assert.assertEquals;

import java.util.Date;
import org.junit.Test;

public class TimeUtilsTest {

  /**
   * Builds a date the given number of milliseconds before now and returns TimeUtils' relative
   * label for it.
   */
  private static String ago(long millis) {
    return TimeUtils.getRelativeTime(new Date(System.currentTimeMillis() - millis));
  }

  @Test
  public void relativeTimeStepsFromMinutesToYears() {
    long minute = 60_000L;
    long day = 24 * 60 * minute;
    // A date one minute in the future still gets the most recent label rather than a negative
    // interval.
    assertEquals("刚刚", TimeUtils.getRelativeTime(new Date(System.currentTimeMillis() + minute)));
    assertEquals("5分钟前", ago(5 * minute + 1000));
    assertEquals("1小时前", ago(90 * minute));
    assertEquals("昨天", ago(30 * 60 * minute));
    assertEquals("2天前", ago(53 * 60 * minute));
    assertEquals("3月前", ago(95 * day));
    assertEquals("2年前", ago(800 * day));
  }

  @Test
  public void countsAboveTenThousandAreShownInWan() {
    assertEquals("999", TimeUtils.formatCount(999));
    assertEquals("1.5k", TimeUtils.formatCount(1500));
    assertEquals("2.5w", TimeUtils.formatCount(25000));
  }

  @Test
  public void countdownShowsMinutesSecondsAndCentiseconds() {
    // 65,250 ms is 1 minute, 5 seconds and 250 ms, and the last part shows as 25 hundredths.
    assertEquals("01:05:25", TimeUtils.formatCountdown(65_250L));
    // Zero gives an empty string, while the duration format of a negative value gives all zeros.
    assertEquals("", TimeUtils.formatCountdown(0));
    assertEquals("00:00:00", TimeUtils.formatDuration(-1));
  }
}
