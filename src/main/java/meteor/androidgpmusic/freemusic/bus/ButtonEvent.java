/*
 * Wraps one string, set at construction and readable but never changed afterward.
 */
package meteor.androidgpmusic.freemusic.bus;

public class ButtonEvent {
    private String event;

    public ButtonEvent(String event) {
        this.event = event;
    }

    public String getEvent() {
        return event;
    }
}
