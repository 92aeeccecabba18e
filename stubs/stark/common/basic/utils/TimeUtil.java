package stark.common.basic.utils;

import java.util.Locale;

/** Stand-in for the maker's library. */
public class TimeUtil {
    public static String getHHmmss(long millis) {
        long s = millis / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }
}
