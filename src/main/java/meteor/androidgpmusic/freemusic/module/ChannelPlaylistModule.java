/*
 * Holds one page of channel playlists, an items list plus a token for the following page; both
 * stay null until something assigns them.
 */
package meteor.androidgpmusic.freemusic.module;

import java.util.List;

public class ChannelPlaylistModule {
    private String nextPageToken;
    private List<ChannelPlaylist> items;

    /**
     * A non-static inner class, so creating one directly needs an enclosing ChannelPlaylistModule
     * instance.
     */
    public class ChannelPlaylist {
        String id;

        public String getId() {
            return id;
        }

        public Snippet getSnippet() {
            return null;
        }
    }

    public static class Snippet {

    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    public List<ChannelPlaylist> getItems() {
        return items;
    }
}
