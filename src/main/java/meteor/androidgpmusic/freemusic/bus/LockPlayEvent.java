/*
 * Carries one private boolean, set only by the constructor and exposed through isLockPlaying().
 */
package meteor.androidgpmusic.freemusic.bus;

public class LockPlayEvent {
    private boolean isLockPlaying;

    public LockPlayEvent(boolean isLockPlaying) {
        this.isLockPlaying = isLockPlaying;
    }

    public boolean isLockPlaying() {
        return isLockPlaying;
    }
}
