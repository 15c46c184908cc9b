/*
 * Has no state, so an instance signals something only by its class.
 */
package meteor.androidgpmusic.freemusic.bus;

public class PowerEvent {
}
