/*
 * Carries one boolean passed to the constructor and read through isLock().
 */
package meteor.androidgpmusic.freemusic.bus;

public class LockEvent {
    boolean lock;

    public LockEvent(boolean lock) {
        this.lock = lock;
    }

    public boolean isLock() {
        return lock;
    }
}
