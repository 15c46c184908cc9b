/*
 * Holds no state; the explicit constructor takes no arguments and does nothing.
 */
package meteor.androidgpmusic.freemusic.bus.busforplay;

public class CloseWindow {
    public CloseWindow() {
    }
}
