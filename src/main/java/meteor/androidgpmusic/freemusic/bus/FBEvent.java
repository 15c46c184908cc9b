/*
 * Empty type whose instances differ from other objects only by class.
 */
package meteor.androidgpmusic.freemusic.bus;

public class FBEvent {
}
