/*
 * Holds a flag and a position, both package-visible and without getters.
 */
package meteor.androidgpmusic.freemusic.bus;

public class DataChange {
    boolean mChangeAll;
    int mPosition;

    public DataChange(boolean changeAll, int position) {
        mChangeAll=changeAll;
        mPosition=position;
    }
}
