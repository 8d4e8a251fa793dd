package com.valremex.naturesoundshdv.helper;

public class TimeFormatter {
    public int scaleByPercent(int percent, int time) {
        // Drops sub-second parts. With 50 percent of 125500 ms, 125 s becomes 62.5, which
        // truncates to 62, giving 62000.
        int percentValue = (int) ((percent / 100.) * (time / 1000));
        return percentValue * 1000;
    }

    public int percentOf(long number, long embracingNumber) {
        Double ratio = 0.0;
        // Compares whole seconds. Values under 1000 ms count as 0 s.
        int ratioAsInt = ((Double) ((double) (long) (int) (number / 1000) / (long) (int) (embracingNumber / 1000) * 100.)).intValue();

        return ratioAsInt;
    }

     public String formatTime(long millis) {
        int seconds = ((int) (millis % 60000)) / 1000;
        // 0x36ee80 is 3600000, one hour in ms.
        int minutes = ((int) (millis % 0x36ee80)) / 60000;
        int hours = ((int) (millis / 0x36ee80));
        if(hours > 0) {
            // Only seconds are zero-padded. For example, 3725000 ms gives "1:2:05".
            return hours + ":" + minutes + ":" + (seconds < 10 ? "0" : "") + seconds;
        }
        return minutes + ":" + (seconds < 10 ? "0" : "") + seconds;
    }

}
