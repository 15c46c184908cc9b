/*
 * Stores current and total as strings and parses each to an int on every read; a value that is
 * null or not a plain base-10 integer, such as "1:30", yields 0 after its stack trace is printed.
 */
package meteor.androidgpmusic.freemusic.bus;

public class TimeEvent {
    private String current;
    private String total;

    public TimeEvent(String current, String total) {
        this.current = current;
        this.total = total;
    }

    public int getCurrent() {
        try {
            return Integer.parseInt(current);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }

    }

    public int getTotal() {
        try {
            return Integer.parseInt(total);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }

    }
}
