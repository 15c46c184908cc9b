/*
 * Wraps one private string, set once by the constructor and returned unchanged.
 */
package meteor.androidgpmusic.freemusic.bus;

public class StateEvent {
    private String state;

    public StateEvent(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }
}
