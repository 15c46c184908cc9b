/*
 * Keeps one TopCountry in a static field shared across the process; getTopCountry returns null
 * until setTopCountry stores a value.
 */
package meteor.androidgpmusic.freemusic.data;

import meteor.androidgpmusic.freemusic.module.TopCountry;

public class DataModule {
    private static TopCountry sTopCountry;

    public static TopCountry getTopCountry() {
        return sTopCountry;
    }

    public static void setTopCountry(TopCountry topCountry) {
        sTopCountry = topCountry;
    }
}
