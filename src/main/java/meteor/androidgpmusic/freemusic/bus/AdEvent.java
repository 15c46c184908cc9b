/*
 * Holds no state, so an instance conveys meaning through its type alone.
 */
package meteor.androidgpmusic.freemusic.bus;

public class AdEvent {
}
