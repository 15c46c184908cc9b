package meteor.androidgpmusic.freemusic.player;

import java.util.ArrayList;
import java.util.List;

import meteor.androidgpmusic.freemusic.module.MusicBean;

/**
 * The play queue, one per process.
 */
public class QueueLab {
    private static QueueLab sQueueLab;
    private final List<MusicBean> mQueue = new ArrayList<>();
    private MusicBean mCurrentMusic;

    public static QueueLab getQueueLab() {
        if (sQueueLab == null) {
            sQueueLab = new QueueLab();
        }
        return sQueueLab;
    }

    /**
     * The list becomes the whole queue (copied), and the song the current one.
     */
    public void addMusicListToQueue(List<MusicBean> list, MusicBean current) {
        mQueue.clear();
        mQueue.addAll(list);
        mCurrentMusic = current;
    }
}
