/*
 * Holds a list of video items, each with an id plus content details, a snippet and statistics.
 */
package meteor.androidgpmusic.freemusic.module;

import java.util.List;

public class VideoModule {

    /**
     * Package-private with no initializer, so getItems returns null until code in this package or
     * a deserializer assigns it.
     */
    List<VideoItem> items;

    public static class VideoItem {
        String id;

        public String getId() {
            return id;
        }

        public ContentDetail getContentDetails() {
            return null;
        }

        public Snippet getSnippet() {
            return null;
        }

        public Statistic getStatistics() {
            return null;
        }
    }

    public static class ContentDetail {

    }

    public static class Snippet {

    }

    public static class Statistic {

    }

    public List<VideoItem> getItems() {
        return items;
    }
}
