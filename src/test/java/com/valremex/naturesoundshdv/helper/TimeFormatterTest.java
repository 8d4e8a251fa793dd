/*
 * Pins TimeFormatter's arithmetic: times are cut to whole seconds, and hours appear only for an
 * hour or more.
 */
package com.valremex.naturesoundshdv.helper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeFormatterTest {

    TimeFormatter tf = new TimeFormatter();

    @Test
    public void formatTimeWithAndWithoutHours() {
        assertEquals("0:05", tf.formatTime(5999));
        assertEquals("12:34", tf.formatTime(754000));
        // 3725000 ms is 1 h 2 min 5 s. The minutes are not zero-padded.
        assertEquals("1:2:05", tf.formatTime(3725000));
    }

    @Test
    public void percentOfCountsWholeSeconds() {
        assertEquals(50, tf.percentOf(5000, 10000));
        assertEquals(0, tf.percentOf(999, 10000));
        // 5999 of 10999 ms counts as 5 of 10 whole seconds, which gives 50.
        assertEquals(50, tf.percentOf(5999, 10999));
    }

    @Test
    public void scaleByPercentDropsPartsOfASecond() {
        assertEquals(62000, tf.scaleByPercent(50, 125500));
        assertEquals(0, tf.scaleByPercent(100, 999));
    }
}
