/*
 * Converts durations to seconds; a seconds value passes through unchanged and hours go through
 * TimeUnit, so 2 hours gives 7200.
 */
package com.nortarix.global_module.utils;

import java.util.concurrent.TimeUnit;

/**
 * Turns an interval into seconds.
 */
public class Interval {

    public static long getSecondsFromSeconds(long seconds) {
        return seconds;
    }

    public static long getSecondsFromHours(long hours) {
        return TimeUnit.HOURS.toSeconds(hours);
    }
}
