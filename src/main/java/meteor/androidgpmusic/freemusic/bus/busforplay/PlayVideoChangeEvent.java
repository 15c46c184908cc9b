/*
 * Carries one MusicBean passed to the constructor and returned by getVideo(); the field itself is
 * package-visible.
 */
package meteor.androidgpmusic.freemusic.bus.busforplay;

import meteor.androidgpmusic.freemusic.module.MusicBean;

public class PlayVideoChangeEvent {
    MusicBean mVideo;

    public PlayVideoChangeEvent(MusicBean video) {
        mVideo = video;
    }

    public MusicBean getVideo() {
        return mVideo;
    }

}
