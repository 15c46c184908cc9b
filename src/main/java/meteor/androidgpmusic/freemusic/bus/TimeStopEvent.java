/*
 * Has no fields or methods, so only its class distinguishes its instances.
 */
package meteor.androidgpmusic.freemusic.bus;

public class TimeStopEvent {
}
