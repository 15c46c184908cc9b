/*
 * Carries an int type passed to the constructor and read by getType().
 */
package meteor.androidgpmusic.freemusic.bus;

public class PlayerSizeEvent {
    int type;

    public int getType() {
        return type;
    }

    public PlayerSizeEvent(int type) {
        this.type = type;
    }
}
