/*
 * Has no fields or methods, so only its type carries any meaning.
 */
package meteor.androidgpmusic.freemusic.bus;

public class DownloadDiaogEvent {
}
