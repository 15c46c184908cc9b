/*
 * Holds a private size with no getter, set only by the constructor.
 */
package meteor.androidgpmusic.freemusic.bus.busforplay;

public class PlayActivityEvent {
    private int mSize;

    public PlayActivityEvent(int size) {
        mSize = size;
    }
}
