/*
 * Converts between millisecond positions, whole-second percentages, and clock labels for a player
 * progress bar. Every conversion first truncates milliseconds down to whole seconds.
 */
package com.telravio.quranvoice.playlist;

public class TimeUtils {

    /**
     * Both the seconds division and the cast truncate. For example, 50% of 125500 ms gives 125 s,
     * then 62.5, cast to 62, so the result is 62000.
     */
    public int scaleTo(int percentage, int length) {
        double newMaxDuration = length / 1000; //milliseconds to seconds		
        double convertedProgressTimer = percentage / 100.0 * newMaxDuration;
        int convertedMSValue = (int) convertedProgressTimer * 1000; //Seconds to milliseconds		
        return convertedMSValue;
    }

    /**
     * For example, 30500 of 120000 ms gives 30/120, which is 25. If the total is under 1000 ms it
     * becomes 0: 0/0 is NaN and intValue gives 0, while a positive numerator gives Infinity and so
     * Integer.MAX_VALUE.
     */
    public int percentOf(long currentLocation, long totalDuration) {		
        Double percentage = 0.0;
        long currentSeconds = (int) (currentLocation / 1000);
        long totalDurationSeconds = (int) (totalDuration / 1000);
        percentage = (((double) currentSeconds / totalDurationSeconds) * 100);
        return percentage.intValue();
    }

    // Format time string
    public String formatTime(long timeInMilliSec) {
        int h, m, s;
        h = (int) (timeInMilliSec / (1000 * 60 * 60));
        m = (int) ((timeInMilliSec % (1000 * 60 * 60)) / (1000 * 60));
        s = (int) (((timeInMilliSec % (1000 * 60 * 60)) % (1000 * 60)) / 1000);

        String strHoursTime = (h > 0) ? h + ":" : "";
        String strSecondsTime = (s < 10) ? ("0" + s) : ("" + s);
        String strMinutesTime = (m < 10) ? ("0" + m) : ("" + m);

        String totalTimeLabel = strHoursTime + strMinutesTime + ":" + strSecondsTime;
        return totalTimeLabel;
    }

}
