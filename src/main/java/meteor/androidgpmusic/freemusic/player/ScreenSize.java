package meteor.androidgpmusic.freemusic.player;

/**
 * Screen measures in pixels, filled by the splash screen at start.
 */
public class ScreenSize {
    public static int STATUS_BAR_HEIGHT;
    public static int NAVIGATION_HEIGHT;
    public static int SCREEN_WIDTH;
    public static int SCREEN_HEIGHT;
}
