/*
 * Holds a list of playlist items, each exposing a ContentDetail. The items field has no
 * initializer, so getItems returns null until it is assigned.
 */
package meteor.androidgpmusic.freemusic.module;

import java.util.List;

public class PlaylistItemModule {
    private List<PlaylistItem> items;

    public static class PlaylistItem {
        public ContentDetail getContentDetails() {
            return null;
        }
    }

    public static class ContentDetail {

    }

    public List<PlaylistItem> getItems() {
        return items;
    }
}
