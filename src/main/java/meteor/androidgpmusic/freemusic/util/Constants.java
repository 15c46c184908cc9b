package meteor.androidgpmusic.freemusic.util;

public class Constants {
    /**
     * The store address up to "?id="; the share text appends the package name.
     */
    public static final String SHARE_TEXT = "https://play.google.com/store/apps/details?id=";
}
