/*
 * Millisecond helpers for percent scaling and clock-style display, all working in whole seconds.
 */
package com.valremex.naturesoundshdv.helper;

public class TimeFormatter {
    public int scaleByPercent(int percent, int time) {
        // For example, 50 and 125500 ms: 125 s × 0.5 = 62.5, which is cut to 62 and returns 62000.
        int percentValue = (int) ((percent / 100.) * (time / 1000));
        return percentValue * 1000;
    }

    public int percentOf(long number, long embracingNumber) {
        return (int) ((double) (number / 1000) / (embracingNumber / 1000) * 100.);
    }

     public String formatTime(long millis) {
        int seconds = ((int) (millis % 60000)) / 1000;
        // 3600000 ms is one hour.
        int minutes = ((int) (millis % 3600000)) / 60000;
        int hours = ((int) (millis / 3600000));
        if(hours > 0) {
            // Minutes are not zero-padded: 3725000 ms gives "1:2:05".
            return hours + ":" + minutes + ":" + (seconds < 10 ? "0" : "") + seconds;
        }
        return minutes + ":" + (seconds < 10 ? "0" : "") + seconds;
    }

}
