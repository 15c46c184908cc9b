/*
 * Empty type whose instances carry meaning through their class alone.
 */
package meteor.androidgpmusic.freemusic.bus.busforplay;

public class RemoveViewEvent {
}
