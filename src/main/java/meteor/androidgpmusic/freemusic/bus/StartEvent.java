/*
 * Empty type with no fields; its class is the whole of its content.
 */
package meteor.androidgpmusic.freemusic.bus;

public class StartEvent {
}
