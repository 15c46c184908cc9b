/*
 * Holds one page of channel search results: an items list plus a next-page token. Each result
 * exposes a ChannelId and a Snippet.
 */
package meteor.androidgpmusic.freemusic.module;

import java.util.List;

public class SearchChannelModule {
    private String nextPageToken;
    private List<SearchChannel> items;

    /**
     * Non-static, so creating one directly requires an enclosing SearchChannelModule.
     */
    public class SearchChannel {

        public ChannelId getId() {
            return null;
        }

        public Snippet getSnippet() {
            return null;
        }
    }

    public static class ChannelId {

    }

    public static class Snippet {

    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    public List<SearchChannel> getItems() {
        return items;
    }
}
