package meteor.androidgpmusic.freemusic.bus;

/**
 * Wraps one state string exactly as passed, without validation.
 */
public class StateEvent {
    private String state;

    public StateEvent(String s) {
        this.state = s;
    }

    public String getState() {
        return state;
    }
}
